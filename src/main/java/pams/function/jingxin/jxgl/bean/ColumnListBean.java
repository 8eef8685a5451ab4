package pams.function.jingxin.jxgl.bean;

/** A column list's filter and page, and one row of it: a column with its status, "1" enabled, "0" disabled. */
public class ColumnListBean extends ColumnBean {
    private String status;
    private String curPageNo;
    private String pageSize;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurPageNo() {
        return curPageNo;
    }

    public void setCurPageNo(String curPageNo) {
        this.curPageNo = curPageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
