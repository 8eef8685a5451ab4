/*
 * A moments comment. commentId identifies it and topicId ties it to its topic, while the inherited
 * userId, userName and depName describe its author, so a comment list can show who wrote each
 * entry.
 */
package pams.function.jingxin.moments.bean;

/** A comment on a topic; userId names its author. */
public class CommentBean extends UserBean {
    private String commentId;
    private String topicId;
    private String content;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
