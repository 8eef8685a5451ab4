package pams.function.jingxin.moments.bean;

/** The filter of a moments list: the topic whose comments are listed. */
public class ParamBean {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
