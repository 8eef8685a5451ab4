/*
 * A moments topic. topicId is the key that comments point to through their own topicId; author
 * details are inherited from UserBean.
 */
package pams.function.jingxin.moments.bean;

/** A moments topic; userId names its author. */
public class TopicBean extends UserBean {
    private String topicId;
    private String content;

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
