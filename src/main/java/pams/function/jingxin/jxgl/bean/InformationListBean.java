/*
 * Filter and paging fields for JxInformationService.queryList: the person whose items are listed,
 * and the page number and size. The page fields are strings and must be parsed before numeric use.
 */
package pams.function.jingxin.jxgl.bean;

/** An information list's page. */
public class InformationListBean {
    private String personId;
    private String curPageNo;
    private String pageSize;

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
