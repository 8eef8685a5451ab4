/*
 * Grab settings of one column. columnId is a long while ColumnBean keeps its id as a String; the
 * grab-config test checks that they hold the same number by parsing the listed id with
 * Long.parseLong.
 */
package pams.function.jingxin.jxgl.bean;

/** Where a column's news are grabbed from. */
public class ColumnGrabConfigBean {
    private long columnId;
    private String personId;
    private String grabUrl;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getGrabUrl() {
        return grabUrl;
    }

    public void setGrabUrl(String grabUrl) {
        this.grabUrl = grabUrl;
    }
}
