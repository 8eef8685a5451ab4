package com.xdja.pams.common.util;

/**
 * One page of a paged query: the page number (from 1) and size asked for, and the total row count
 * that the query fills in.
 */
public class Page {
    private int pageNo = 1;
    private int pageSize = 10;
    private int total;

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
