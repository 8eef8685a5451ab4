/*
 * Tree-node form of a person matched by a name search. TopicService.searchPersonName returns a
 * list of these, bounded by the limit it is given.
 */
package pams.function.jingxin.moments.bean;

/** A person found by name, as a tree node. */
public class SearchNodeBean {
    private String nodeId;
    private String text;
    private String name;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
