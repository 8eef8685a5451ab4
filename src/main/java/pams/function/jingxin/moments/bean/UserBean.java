/*
 * Base of the moments beans. CommentBean, TopicBean and PersonDepBean extend it, so every topic,
 * comment and person row carries the same userId, userName and depName fields.
 */
package pams.function.jingxin.moments.bean;

/** A user by id, with the user's name and department name. */
public class UserBean {
    private String userId;
    private String userName;
    private String depName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }
}
