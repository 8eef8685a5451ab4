/*
 * Drives JxColumnControl through MockMvc with form parameters and the shared session. Page
 * handlers are checked by the JSP they forward to and one model attribute; JSON handlers are
 * checked by their reply text. Columns are created through save, which checks the OK reply and
 * reads the row back through queryList filtered by name, so each test uses names of its own. The
 * tests cover the index and add pages, save, detail, edit and update, grab config, start and stop
 * with the channel select list, and the image size check on upload.
 */
package pams.function.jingxin.jxgl.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import pams.function.jingxin.WebTestSupport;
import pams.function.jingxin.jxgl.bean.ColumnBean;
import pams.function.jingxin.jxgl.bean.ColumnGrabConfigBean;

public class JxColumnControlTest extends WebTestSupport {

    /**
     * Reply of every successful JSON action in these tests; a refused save gives rtnCode "1"
     * instead.
     */
    private static final String OK = "{\"rtnCode\":\"0\",\"rtnMsg\":\"操作成功\"}";
    private static final String VIEWS = "jxgl/jxColumn/default/";
    /**
     * Every select reply starts with this empty option, so an empty result is SELECT plus the
     * closing bracket.
     */
    private static final String SELECT = "[{\"code\":\"\",\"name\":\"请选择\"}";

    @Autowired
    private BaseDao baseDao;

    /**
     * params are name/value pairs; an odd count makes the last name read past the array and throw.
     */
    private static MockHttpServletRequestBuilder handler(String name, String... params) {
        MockHttpServletRequestBuilder request = post("/jxgl/JxColumnControl/" + name);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return request;
    }

    private String call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.session(session)).andReturn().getResponse().getContentAsString();
    }

    /** The model attribute of a handler that must forward to the view. */
    private Object view(String view, String attribute, MockHttpServletRequestBuilder request) throws Exception {
        // forwardedUrl fails the test if the handler renders another view, so the model is read
        // only after the right forward.
        return mvc.perform(request.session(session)).andExpect(forwardedUrl("/WEB-INF/jsp/" + view + ".jsp"))
                .andReturn().getModelAndView().getModel().get(attribute);
    }

    /** Saves a column and returns its row as the list shows it. */
    private Map<String, Object> save(String name, String channels, String type) throws Exception {
        assertEquals(OK, call(handler("saveColumn.do", "name", name, "channelId", channels, "newsSourceType", type)));
        // Takes the first listed row, so a name must be unique to the test that saves it.
        return list(name).get(0);
    }

    private List<Map<String, Object>> list(String name) throws Exception {
        // The list reply is JSON with rows and total; rows come back as maps, one for each column
        // matching the name filter.
        return (List<Map<String, Object>>) Util.<Map<String, Object>>readValue(call(handler("queryList.do", "name", name)), Map.class).get("rows");
    }

    @Test
    public void indexOpensTheMenusPageWithTheUploadAddress() throws Exception {
        assertEquals("http://127.0.0.1:18182/rss/uploadImg.do",
                view(VIEWS + "columnList", "uploadImage", handler("index.do", "menuId", "M_JXCOLUMN")));
        // An unknown menuId forwards to error/error with the general error message.
        assertEquals("系统异常，请联系管理员", view("error/error", "errMsg", handler("index.do", "menuId", "NONE")));
    }

    @Test
    public void addColumnOpensTheAddForm() throws Exception {
        // The personId parameter reaches the add form's model unchanged.
        assertEquals("P001", view(VIEWS + "addCoulumn", "personId", handler("addColumn.do", "personId", "P001")));
    }

    @Test
    public void saveColumnCutsTheTrailingCommaListsTheColumnAndLogs() throws Exception {
        // Before any save, a name with no match gives empty rows and total "0", as a string.
        assertEquals("{\"rows\":[],\"total\":\"0\"}", call(handler("queryList.do", "name", "save-test")));
        String logCount = "select count(1) from t_operate_log";
        // The log table is shared with other tests, so rows are counted before and after; one save
        // adds two log rows.
        Number logged = (Number) baseDao.getListBySQL(logCount, null, null).get(0);
        Map<String, Object> column = save("save-test", "5,6,", "1");
        assertEquals("5,6", column.get("channelId"));
        assertEquals("P001", column.get("personId"));
        assertEquals(logged.intValue() + 2, ((Number) baseDao.getListBySQL(logCount, null, null).get(0)).intValue());
        // A save with an empty channelId is refused.
        assertEquals("{\"rtnCode\":\"1\",\"rtnMsg\":\"操作失败\"}", call(handler("saveColumn.do", "name", "x", "channelId", "")));
    }

    @Test
    public void getColumnDetailOpensTheDetailOrTheEditFormAndUpdateColumnSaves() throws Exception {
        String id = (String) save("detail-test", "7,", "2").get("id");
        // Type "detail" forwards to the detail view and "edit" to the edit form, both with the
        // same columnBean attribute.
        ColumnBean shown = (ColumnBean) view(VIEWS + "detailCoulumn", "columnBean",
                handler("getColumnDetail.do", "columnId", id, "type", "detail"));
        assertEquals("detail-test", shown.getName());

        // An update with only id and name keeps the channels: the edit form still shows "7",
        // without the trailing comma given on save.
        assertEquals(OK, call(handler("updateColumn.do", "id", id, "name", "edited")));
        shown = (ColumnBean) view(VIEWS + "editCoulumn", "columnBean", handler("getColumnDetail.do", "columnId", id, "type", "edit"));
        assertEquals("edited", shown.getName());
        assertEquals("7", shown.getChannelId());
    }

    @Test
    public void grabConfigIsSavedAndReadBack() throws Exception {
        String id = (String) save("grab-test", "8,", "1").get("id");
        // The listed id is a string while the grab config holds a long, hence the parse below.
        assertEquals(OK, call(handler("updateColumnConfigInfo.do", "columnId", id, "grabUrl", "http://news.test/feed")));
        ColumnGrabConfigBean read = (ColumnGrabConfigBean) view(VIEWS + "grabConfig", "cgcBean",
                handler("getColumnConfigInfoById.do", "id", id));
        assertEquals("http://news.test/feed", read.getGrabUrl());
        assertEquals(Long.parseLong(id), read.getColumnId());
    }

    @Test
    public void startAndStopChangeTheStatusAndTheSelectListsTheChannelsEnabledColumns() throws Exception {
        String first = (String) save("select-a", "9,", "1").get("id");
        String second = (String) save("select-b", "9,", "2").get("id");
        save("select-c", "10,", "2");
        // New columns start disabled, so channel 9's select holds only the empty option.
        assertEquals(SELECT + "]", call(handler("queryColumnListForSelect.do", "channelId", "9")));

        assertEquals(OK, call(handler("startColumn.do", "id", first)));
        // Only the first start is checked for OK; the status check below also covers the first
        // column.
        call(handler("startColumn.do", "id", second));
        assertEquals("1", list("select-a").get(0).get("status"));
        String a = ",{\"code\":\"" + first + "\",\"name\":\"select-a\"}";
        String b = ",{\"code\":\"" + second + "\",\"name\":\"select-b\"}";
        // Both enabled channel 9 columns follow the empty option in save order; select-c is on
        // channel 10 and never appears.
        assertEquals(SELECT + a + b + "]", call(handler("queryColumnListForSelect.do", "channelId", "9")));
        // newsSourceType 2 narrows the list to select-b.
        assertEquals(SELECT + b + "]", call(handler("queryColumnListForSelect.do", "channelId", "9", "newsSourceType", "2")));

        assertEquals(OK, call(handler("stopColumn.do", "id", first)));
        // Stopping sets the status back to "0".
        assertEquals("0", list("select-a").get(0).get("status"));
    }

    /**
     * Builds a blank square PNG, size pixels on each side, posts it as the img part with imgUUID
     * "old", and returns the JSON reply as a map.
     */
    private Map<String, Object> upload(int size) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
        return Util.readValue(call(multipart("/jxgl/JxColumnControl/uploadImg.do")
                .file(new MockMultipartFile("img", "img.png", "image/png", png.toByteArray())).param("imgUUID", "old")), Map.class);
    }

    @Test
    public void uploadImgForwardsAnImageThatPassesTheCheck() throws Exception {
        Map<String, Object> reply = upload(220);
        assertEquals(true, reply.get("success"));
        // On success the reply carries a new imgUUID and an imgUrl ending in /rss/img/ followed by
        // that id.
        assertTrue(((String) reply.get("imgUrl")).endsWith("/rss/img/" + reply.get("imgUUID")));
        // A 100-pixel image falls outside the range in the message, so the upload is refused,
        // while the 220-pixel image above passed.
        reply = upload(100);
        assertEquals(false, reply.get("success"));
        assertEquals("请选择长、宽像素限制在200到240之间的图片", reply.get("message"));
    }
}
