package pams.function.jingxin.jxgl.bean;

/** A call to the remote service: the method name and its parameters. */
public class ReqBean {
    private String method;
    private Object params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
