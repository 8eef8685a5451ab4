/*
 * Holder for one information item: its id, the person it belongs to, its title and its content.
 * JxInformationService's add, view, edit, delete and publish calls all take this bean.
 */
package pams.function.jingxin.jxgl.bean;

/** An information item. */
public class InformationBean {
    private String id;
    private String personId;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
