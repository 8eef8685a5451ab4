/*
 * Carries one column between the column controller, JxColumnService and its views: the form fields
 * on save and update, and the loaded column on the detail and edit pages. The controller test
 * shows a trailing comma given in channelId on save being dropped, so "5,6," is stored as "5,6",
 * and personId coming back as the saving user.
 */
package pams.function.jingxin.jxgl.bean;

/** A column; channelId lists its channels, comma-separated. */
public class ColumnBean {
    private String id;
    private String name;
    private String channelId;
    private String newsSourceType;
    private String imgUUID;
    private String personId;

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

    public String getImgUUID() {
        return imgUUID;
    }

    public void setImgUUID(String imgUUID) {
        this.imgUUID = imgUUID;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
