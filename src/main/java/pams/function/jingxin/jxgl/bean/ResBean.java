/*
 * Maps the remote service's JSON reply. Result is a static nested class, so a JSON mapper can
 * create it without an outer instance. info is an Object, so its shape depends on the method
 * called and callers must cast or re-read it.
 */
package pams.function.jingxin.jxgl.bean;

/** The remote service's reply: {"result":{"resultStatus":"1" done or "0","info":...}}. */
public class ResBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String resultStatus;
        private Object info;

        public String getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(String resultStatus) {
            this.resultStatus = resultStatus;
        }

        public Object getInfo() {
            return info;
        }

        public void setInfo(Object info) {
            this.info = info;
        }
    }
}
