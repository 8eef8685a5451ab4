/*
 * Carries a list page's menu id and parent id, in the form setMenuInfo takes them, along with the
 * page's paging request.
 */
package com.xdja.pams.common.bean;

/** The menu and paging parameters that list pages send. */
public class PageParam {
    private String menuId;
    private String parentId;
    /**
     * The page number and row count are kept as text, so they must be parsed before they can fill
     * the int fields of a Page.
     */
    private String page;
    private String rows;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
