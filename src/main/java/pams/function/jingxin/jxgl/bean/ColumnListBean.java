package pams.function.jingxin.jxgl.bean;

/** A column list's filter and page, and one row of it; status "1" enabled, "0" disabled. */
public class ColumnListBean {
    private String id;
    private String name;
    private String channelId;
    private String newsSourceType;
    private String status;
    private String personId;
    private String curPageNo;
    private String pageSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNewsSourceType() {
        return newsSourceType;
    }

    public void setNewsSourceType(String newsSourceType) {
        this.newsSourceType = newsSourceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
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
