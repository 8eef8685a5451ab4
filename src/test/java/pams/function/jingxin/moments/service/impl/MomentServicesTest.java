package pams.function.jingxin.moments.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.jingxin.WebTestSupport;
import pams.function.jingxin.moments.bean.CommentBean;
import pams.function.jingxin.moments.bean.ParamBean;
import pams.function.jingxin.moments.bean.SearchNodeBean;
import pams.function.jingxin.moments.bean.TopicBean;
import pams.function.jingxin.moments.bean.UserBean;
import pams.function.jingxin.moments.bean.result.ResponseBean;
import pams.function.jingxin.moments.service.CommentService;
import pams.function.jingxin.moments.service.TopicService;

public class MomentServicesTest extends WebTestSupport {

    @Autowired
    private CommentService commentService;
    @Autowired
    private TopicService topicService;

    /**
     * Lists the comments of one topic; only topicId is set in the query.
     */
    private List<CommentBean> comments(String topicId) throws Exception {
        ParamBean param = new ParamBean();
        param.setTopicId(topicId);
        return commentService.getPamsCommentList(param).getList();
    }

    @Test
    public void getPamsCommentListReturnsTheTopicsCommentsAndSetUserBeanListNamesTheirAuthors() throws Exception {
        List<CommentBean> comments = comments("T1");
        // Expects T1's three comments in seeded order; C4 belongs to T2 and is left out.
        assertEquals("C1,C2,C3", comments.stream().map(CommentBean::getCommentId).collect(Collectors.joining(",")));
        // The copied list holds the same bean objects, so names that setUserBeanList fills in show
        // on comments.
        commentService.setUserBeanList(new ArrayList<UserBean>(comments));
        assertEquals("李四", comments.get(0).getUserName());
        assertEquals("指挥中心", comments.get(0).getDepName());
        assertEquals("张伟", comments.get(1).getUserName());
        // C3's author U404 is no known person, so the name sent with the comment is expected to
        // stay and no department is set.
        assertEquals("外部用户", comments.get(2).getUserName());
        assertNull(comments.get(2).getDepName());
    }

    @Test
    public void deleteCommentRemovesIt() throws Exception {
        assertEquals("1", commentService.deleteComment("C4").getStatus());
        // C4 was T2's only comment.
        assertTrue(comments("T2").isEmpty());
        assertEquals("0", commentService.deleteComment("C4").getStatus());
    }

    @Test
    public void getPamsTopicListAndDeleteTopic() throws Exception {
        List<TopicBean> topics = topicService.getPamsTopicList(new ParamBean()).getList();
        assertEquals("今天值班", topics.get(0).getContent());
        assertEquals("P001", topics.get(0).getUserId());

        ResponseBean<String> deleted = topicService.deleteTopic("T3");
        // deleteTopic answers with a list holding the deleted topic's id.
        assertEquals("[T3]", deleted.getList().toString());
        assertTrue(topicService.getPamsTopicList(new ParamBean()).getList().stream().noneMatch(t -> "T3".equals(t.getTopicId())));
        assertEquals("不存在：T3", topicService.deleteTopic("T3").getMessage());
    }

    @Test
    public void searchPersonNameGivesNameAndDepartmentNodesUpToTheLimit() {
        List<SearchNodeBean> found = topicService.searchPersonName("张", 10);
        // Matches on "张" come back as name_department text, with the person id as node id.
        assertEquals("张伟_治安支队,张三_指挥中心", found.stream().map(SearchNodeBean::getText).collect(Collectors.joining(",")));
        assertEquals("P005", found.get(0).getNodeId());
        // The limit caps how many results come back, and an empty name finds nobody.
        assertEquals(1, topicService.searchPersonName("张", 1).size());
        assertTrue(topicService.searchPersonName("", 10).isEmpty());
    }
}
