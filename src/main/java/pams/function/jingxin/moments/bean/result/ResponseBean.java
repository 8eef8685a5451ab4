/*
 * Generic moments reply: status and message describe the outcome and list holds the items typed by
 * T. The services use T as TopicBean or CommentBean for lists and as String for deletes.
 */
package pams.function.jingxin.moments.bean.result;

import java.util.List;

/** The remote service's moments reply: status "1" done, its message and its items. */
public class ResponseBean<T> {
    private String status;
    private String message;
    private List<T> list;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
