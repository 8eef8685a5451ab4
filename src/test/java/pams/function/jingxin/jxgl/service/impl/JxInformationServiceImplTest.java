/*
 * Runs JxInformationService through the injected Spring bean. add creates an item with a null id,
 * asserts status "1" and takes the new id from info. Every later check finds the item by that id,
 * because queryListShowsWhatWasAdded leaves its item behind. In each result, status "1" marks
 * success and "0" marks failure.
 */
package pams.function.jingxin.jxgl.service.impl;

import static org.junit.Assert.assertEquals;

import com.xdja.pams.common.bean.PageParam;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.jingxin.WebTestSupport;
import pams.function.jingxin.jxgl.bean.InformationBean;
import pams.function.jingxin.jxgl.bean.InformationListBean;
import pams.function.jingxin.jxgl.bean.ResBean;
import pams.function.jingxin.jxgl.service.JxInformationService;

public class JxInformationServiceImplTest extends WebTestSupport {

    @Autowired
    private JxInformationService jxInformationService;

    /**
     * Every call acts as person "P001"; fields that a call does not need stay null.
     */
    private InformationBean item(String id, String title, String content) {
        InformationBean bean = new InformationBean();
        bean.setId(id);
        bean.setPersonId("P001");
        bean.setTitle(title);
        bean.setContent(content);
        return bean;
    }

    private String add(String title, String content) throws Exception {
        ResBean added = jxInformationService.addInformation(item(null, title, content));
        assertEquals("1", added.getResult().getResultStatus());
        // The new item's id is expected as a String in info.
        return (String) added.getResult().getInfo();
    }

    private Map<String, Object> view(String id) throws Exception {
        return (Map<String, Object>) jxInformationService.viewInformation(item(id, null, null)).getResult().getInfo();
    }

    @Test
    public void queryListShowsWhatWasAdded() throws Exception {
        String id = add("通知", "内容");
        PageParam page = new PageParam();
        page.setPage("1");
        // Page 1 holds up to 1000 rows, so the new item still appears after items left by earlier
        // adds.
        page.setRows("1000");
        Map<String, Object> info = (Map<String, Object>) jxInformationService.queryList(new InformationListBean(), page).getResult().getInfo();
        List<Map<String, Object>> rows = (List<Map<String, Object>>) info.get("rows");
        assertEquals("通知", rows.stream().filter(row -> id.equals(row.get("id"))).findFirst().get().get("title"));
    }

    @Test
    public void viewEditAndPublishKeepABarePercentSign() throws Exception {
        String id = add("折扣", "50%off");
        assertEquals("50%off", view(id).get("content"));
        assertEquals("1", jxInformationService.editInformation(item(id, "折扣", "100% 完成")).getResult().getResultStatus());
        assertEquals("100% 完成", view(id).get("content"));
        // A new item starts unpublished until publishInformation is called.
        assertEquals(false, view(id).get("published"));
        assertEquals("1", jxInformationService.publishInformation(item(id, null, null)).getResult().getResultStatus());
        assertEquals(true, view(id).get("published"));
        // Deletes the item so it does not stay in the store; the result is not checked.
        jxInformationService.delInformation(item(id, null, null));
    }

    @Test
    public void delInformationRemovesItOnce() throws Exception {
        String id = add("删除", "内容");
        assertEquals("1", jxInformationService.delInformation(item(id, null, null)).getResult().getResultStatus());
        // A second delete of the same id must fail with status "0" and the message "不存在：" followed
        // by the id.
        ResBean again = jxInformationService.delInformation(item(id, null, null));
        assertEquals("0", again.getResult().getResultStatus());
        assertEquals("不存在：" + id, again.getResult().getInfo());
        // Viewing a deleted id also fails.
        assertEquals("0", jxInformationService.viewInformation(item(id, null, null)).getResult().getResultStatus());
    }
}
