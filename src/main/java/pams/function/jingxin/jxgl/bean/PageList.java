/*
 * rows holds only the current page while total counts every matching row, so total may exceed
 * rows.size().
 */
package pams.function.jingxin.jxgl.bean;

import java.util.List;

/** One page of rows and the total count. */
public class PageList<T> {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
