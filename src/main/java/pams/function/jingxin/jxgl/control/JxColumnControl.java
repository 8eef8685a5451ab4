/*
 * Session-scoped Spring controller behind a column management page: it renders the index, add,
 * detail, edit and grab-config views, and handles AJAX calls that list, save, update, start, stop
 * and select columns and upload column images. Most handlers stamp the bean with the inherited
 * person's id, delegate to JxColumnService, and turn the returned ResBean into a ReturnResult in
 * which service status "1" becomes rtnCode "0" and any other status becomes rtnCode "1" with the
 * service's info text as message. Write handlers then record an operation log entry through
 * SystemLogService with the inherited operator's login IP and the menu code and name. Image
 * uploads are checked locally for size and dimensions before being forwarded to the server whose
 * base URL is read from the RSS_SERVER_URL setting.
 */
package pams.function.jingxin.jxgl.control;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.ReturnResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.logms.service.SystemLogService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

import pams.function.jingxin.jxgl.bean.ColumnBean;
import pams.function.jingxin.jxgl.bean.ColumnGrabConfigBean;
import pams.function.jingxin.jxgl.bean.ColumnListBean;
import pams.function.jingxin.jxgl.bean.ResBean;
import pams.function.jingxin.jxgl.service.JxColumnService;
import pams.function.jingxin.jxgl.service.impl.JxFileUploadServiceImpl;

/**
 * 分类管理
 *
 */
@Controller
@Scope("session")
public class JxColumnControl extends BaseControler {

    @Autowired
    private SystemLogService systemLogService;
    /**
     * Configuration lookup by code; index and uploadImg read RSS_SERVER_URL from it on each
     * request.
     */
    @Autowired
    private SystemConfigPbService scps;
    @Autowired
    private JxColumnService jxColumnService;
    /**
     * Resolves the localized success, failure and error texts by key through MessageManager.
     */
    @Autowired
    private ResourceBundleMessageSource message;

    private static final Logger log = LoggerFactory.getLogger(JxColumnControl.class);

    /**
     * 进入索引
     */
    @RequestMapping("/jxgl/JxColumnControl/index.do")
    public String index(HttpServletRequest request, HttpServletResponse response, ModelMap map, PageParam page) {
        // The error view stays the result unless setMenuInfo returns without throwing, after which
        // menuLinkPage is used.
        String sendUrl = "error/error";
        String url = "";
        try {

            this.setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = this.menuLinkPage;
            // The upload URL is the configured base plus "/uploadImg.do"; if any step above fails,
            // uploadImage is put as an empty string.
            String rssUrl = scps.getValueByCode("RSS_SERVER_URL");
            url = rssUrl + "/uploadImg.do";
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            map.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
        }
        map.put("uploadImage",url);
        map.put("person",person);
        return sendUrl;
    }

    /**
     * 查询分类列表
     * @param request
     * @param response
     * @param map
     * @param page
     */
    @RequestMapping("/jxgl/JxColumnControl/queryList.do")
    public void queryUseList(HttpServletRequest request, HttpServletResponse response, ModelMap map, PageParam page, ColumnListBean columnListBean) {
        int operateResult = 1;
        ResBean resBean = null;
        Object returnJson = null;

        String returnStr = "";
        // Set before the try, so the query is scoped to the session's person.
        columnListBean.setPersonId(person.getId());
        try {
            resBean = jxColumnService.queryList(columnListBean,page);
            // A null ResBean leaves returnStr empty, so an empty body is written.
            if(null!=resBean){
                returnJson = resBean.getResult().getInfo();
                // A status of "0", or info text containing "total=0" after its first character, is
                // answered with an empty grid object instead of the serialized info.
                if(resBean.getResult().getResultStatus().equals("0") || returnJson.toString().indexOf("total=0")>0){
                    returnStr = "{\"rows\":[],\"total\":\"0\"}";
                }else{
                    returnStr = Util.toJsonStr(returnJson);
                }
            }
        } catch (Exception e) {
            // Errors also return the empty grid so the table renders with no rows; operateResult 0
            // marks the log entry as failed.
            returnStr = "{\"rows\":[],\"total\":\"0\"}";
            operateResult = 0;
            log.error("获取警信分类列表出现异常", e);
        }

        // Logged with operation type 1, whereas the write handlers use type 2.
        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 1, operateResult, "", "", "",
                menuCode, menuName);

        Util.writeUtf8Text(response, returnStr);

    }

    /**
     * 新增分类
     * @param appId
     * @param map
     * @param request
     * @param response
     * @param id
     * @param personId
     * @return
     */
    @RequestMapping("/jxgl/JxColumnControl/addColumn.do")
    public String addColumn(String appId, ModelMap map, HttpServletRequest request, HttpServletResponse response, String id, String personId) {
        // Only passes personId through to the add form; nothing is stored here.
        map.put("personId",personId);
        return "jxgl/jxColumn/default/addCoulumn";
    }

    /**
     * 保存新分类
     * @param columnBean
     * @param response
     * @param request
     * @throws IOException
     */
    @RequestMapping("/jxgl/JxColumnControl/saveColumn.do")
    public void saveColumn(ColumnBean columnBean, HttpServletResponse response, HttpServletRequest request) throws IOException {

        int operateResult = 1;

        ReturnResult rtnResult = new ReturnResult();
        try {
            String strChannelId = columnBean.getChannelId();
            // Drops the last character of channelId, e.g. "3,5," becomes "3,5"; a null value
            // throws, and an empty one throws StringIndexOutOfBoundsException, both caught below
            // as a failed save.
            strChannelId = strChannelId.substring(0,strChannelId.length()-1);
            columnBean.setChannelId(strChannelId);
            columnBean.setPersonId(person.getId());
            ResBean resBean = jxColumnService.saveColumn(columnBean);

            // The service reports success as "1", which is translated to rtnCode "0" for the page.
            if ("1".equals(resBean.getResult().getResultStatus())) {
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
                operateResult = 1;
            } else {
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(resBean.getResult().getInfo().toString());
                operateResult = 0;
            }
        } catch (Exception e) {
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
            operateResult = 0;
            // Only the localized text is logged, not the exception itself.
            log.error(MessageManager.getProMessage(message, "common.error.exception"));
        }

        // The response is written before the log entry, so the client already has its answer if
        // saving the log throws.
        Util.writeUtf8Text1(response, Util.toJsonStr(rtnResult));

        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 2, operateResult, "", "", "",
                menuCode, menuName);
    }

    /**
     * 检查分类图片
     *
     * @param img
     * @param columnBean
     * @return
     * @throws IOException
     */
    private ReturnResult checkColumnImg(MultipartFile img, ColumnBean columnBean) throws IOException {
        ReturnResult rtnResult = new ReturnResult();
        // With no file, no bean or an empty imgUUID the result carries no message, which uploadImg
        // treats as a pass.
        if (img == null || columnBean == null || columnBean.getImgUUID() == null || columnBean.getImgUUID().length() == 0) {
            return rtnResult;
        }
        // Size is counted in whole kilobytes by integer division: 307,200 bytes gives 300 and
        // passes, while 308,224 gives 301 and is rejected.
        long fileSize = img.getSize() / 1024L;
        // ImageIO.read returns null for an unreadable format, so getWidth then throws and the
        // exception reaches the caller.
        BufferedImage sourceImg = ImageIO.read(img.getInputStream());
        int width = sourceImg.getWidth();
        int height = sourceImg.getHeight();
        // The size limit is checked first, and dimensions are tested only when it passes. Width
        // and height must each lie in 200 to 240 inclusive, so 240x200 passes and 241x220 fails.
        if (fileSize > 300) {
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg("图片大小为" + fileSize + "kb，超过系统最大值限制");
        }else if(width > 240 || width < 200 || height > 240 || height < 200) {
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg("请选择长、宽像素限制在200到240之间的图片");
        }
        return rtnResult;
    }


    /**
     * 查看分类详情
     * @param columnId
     * @param type
     * @param map
     * @param response
     * @param request
     * @return
     */
    @RequestMapping("/jxgl/JxColumnControl/getColumnDetail.do")
    public String getColumnDetail(String columnId,String type,ModelMap map,HttpServletResponse response, HttpServletRequest request){
        ColumnBean columnBean=new ColumnBean();
        columnBean.setId(columnId);
        columnBean.setPersonId(person.getId());
        ColumnBean columnBeanResult=new ColumnBean();
        try{
            // On a service exception the error view is shown with a generic message instead of an
            // empty bean.
            columnBeanResult=jxColumnService.getColumnDetail(columnBean);
        }catch (Exception e){
            e.printStackTrace();
            map.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
            return "error/error";
        }
        map.put("columnBean",columnBeanResult);
        map.put("personId",person.getId());
        // Only type "detail" selects the detail view; any other non-null value opens the edit
        // view, while a null type throws here.
        if(type.equals("detail")){
            return "jxgl/jxColumn/default/detailCoulumn";
        }
        return "jxgl/jxColumn/default/editCoulumn";
    }

    /**
     * 编辑时获取分类的抓取配置信息
     * @param map
     * @param request
     * @param response
     * @param id
     * @return
     */
    @RequestMapping("/jxgl/JxColumnControl/getColumnConfigInfoById.do")
    public String getColumnConfigInfo(ModelMap map, HttpServletRequest request, HttpServletResponse response,String id){
        ColumnGrabConfigBean cgcBean = new ColumnGrabConfigBean();
        // A blank id, a non-numeric id or a service exception all leave cgcBean as a fresh empty
        // bean, so the grab-config form still opens with empty fields.
        if(!Util.varCheckEmp(id)) {
            try {
                ColumnGrabConfigBean cgcb = new ColumnGrabConfigBean();
                cgcb.setColumnId(Long.parseLong(id));
                cgcb.setPersonId(person.getId());
                cgcBean = jxColumnService.getColumnGrabConfigById(cgcb);
            } catch (Exception e) {
                log.error("根据ID获取栏目抓取配置信息异常", e);
            }
        }
        map.put("cgcBean",cgcBean);
        return "jxgl/jxColumn/default/grabConfig";
    }

    /**
     * 修改栏目的抓取配置信息
     * @param cgcBean
     * @param response
     * @param request
     */
    @RequestMapping("/jxgl/JxColumnControl/updateColumnConfigInfo.do")
    public void updateColumnConfigInfo(ColumnGrabConfigBean cgcBean, HttpServletResponse response, HttpServletRequest request) {
        ReturnResult rtnResult = new ReturnResult();
        int operateResult = 1;
        cgcBean.setPersonId(person.getId());
        try {
            ResBean resBean = jxColumnService.updateColumnGrabConfig(cgcBean);
            if ("1".equals(resBean.getResult().getResultStatus())) {
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
                operateResult = 1;
            } else {
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(resBean.getResult().getInfo().toString());
                operateResult = 0;
            }

        }catch (Exception e) {
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
            operateResult = 0;
            log.error(MessageManager.getProMessage(message, "common.error.exception"));
        }
        // The result goes out through writeUtf8JSON rather than writeUtf8Text1, and the log entry
        // follows the write.
        Util.writeUtf8JSON(response, Util.toJsonStr(rtnResult));
        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 2, operateResult, "", "", "",
                menuCode, menuName);
    }


    /**
     * 修改分类时保存
     * @param img
     * @param columnBean
     * @param response
     * @param request
     * @throws IOException
     */
    @RequestMapping(value="/jxgl/JxColumnControl/updateColumn.do")
    public void updateColumn(@RequestParam(value="img" ,required = false) MultipartFile img,ColumnBean columnBean,HttpServletResponse response,HttpServletRequest request) throws IOException {
        int operateResult = 1;
        ReturnResult rtnResult = new ReturnResult();

        try {
            columnBean.setPersonId(person.getId());
            // The column is updated under the session person's id; service status "1" maps to
            // rtnCode "0" as in saveColumn.
            ResBean resBean = jxColumnService.updateColumn(columnBean);
            if ("1".equals(resBean.getResult().getResultStatus())) {
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
                operateResult = 1;
            } else {
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(resBean.getResult().getInfo().toString());
                operateResult = 0;
            }

        } catch (Exception e) {
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
            operateResult = 0;
            log.error(MessageManager.getProMessage(message, "common.error.exception"));
        }

        Util.writeUtf8Text1(response, Util.toJsonStr(rtnResult));

        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 2, operateResult, "", "", "",
                menuCode, menuName);
    }

    /**
     * 根据条件获取分类列表
     *
     * @param request
     * @param response
     * @param columnListBean
     * @param page
     * @param newsSourceType 默认为0
     */
    @RequestMapping("/jxgl/JxColumnControl/queryColumnListForSelect.do")
    public void queryColumnListForSelect(HttpServletRequest request, HttpServletResponse response, ColumnListBean columnListBean, PageParam page, Integer newsSourceType) {
        // A missing bean is replaced by one with channelId "0", and a missing newsSourceType
        // becomes 0.
        if (columnListBean == null) {
            columnListBean = new ColumnListBean();
            columnListBean.setChannelId("0");
        }
        if (newsSourceType == null) {
            newsSourceType = 0;
        }
        // status is forced to "1" on each call, overriding any value the client sent.
        columnListBean.setStatus("1");
        String jsonlist = "";
        List<Map<String,Object>> listmap =new ArrayList<Map<String,Object>>();
        try {
            // A service failure is logged with the person id and leaves the empty list in place,
            // which is serialized instead of an error reply.
            listmap = jxColumnService.queryColumnListForSelect(columnListBean, page, newsSourceType);
        } catch (Exception e) {
            log.error("#获取代码异常【" + person.getId() + "】：" + e.getMessage(), e);
        }

        jsonlist = Util.toJsonStr(listmap);

        // No operation log is written for this lookup.
        Util.writeUtf8Text(response, jsonlist);
    }

    /**
     * 启用栏目
     * @param map
     * @param request
     * @param response
     * @param columnBean
     */
    @RequestMapping("/jxgl/JxColumnControl/startColumn.do")
    public void startColumn(ModelMap map, HttpServletRequest request, HttpServletResponse response,ColumnBean columnBean){
        ReturnResult rtnResult = new ReturnResult();
        // operateResult starts at 0 here and becomes 1 only on service success, so rejections and
        // exceptions are both logged as failures.
        int operateResult = 0;
        try{
            columnBean.setPersonId(person.getId());
            ResBean resBean = jxColumnService.startColumn(columnBean);

            if ("1".equals(resBean.getResult().getResultStatus())) {
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
                operateResult = 1;
            } else {
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(resBean.getResult().getInfo().toString());
            }
        }catch (Exception e){
            log.error("启用警信栏目异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        // The log entry is saved before the response is written.
        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 2, operateResult, "", "", "",
                menuCode, menuName);
        Util.writeUtf8Text(response,Util.toJsonStr(rtnResult));
    }


    /**
     * 停用栏目
     * @param columnBean
     * @param response
     * @param request
     */
    @RequestMapping("/jxgl/JxColumnControl/stopColumn.do")
    public void stopColumn(ModelMap map, HttpServletRequest request, HttpServletResponse response,ColumnBean columnBean){
        ReturnResult rtnResult = new ReturnResult();
        // Mirrors startColumn: same status mapping, failure-by-default operateResult and
        // log-before-write order.
        int operateResult = 0;
        try{
            columnBean.setPersonId(person.getId());
            ResBean resBean = jxColumnService.stopColumn(columnBean);

            if ("1".equals(resBean.getResult().getResultStatus())) {
                rtnResult.setRtnCode("0");
                rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.success"));
                operateResult = 1;
            } else {
                rtnResult.setRtnCode("1");
                rtnResult.setRtnMsg(resBean.getResult().getInfo().toString());
            }

        }catch (Exception e){
            log.error("停用警信栏目异常", e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg(MessageManager.getProMessage(message, "common.message.operate.fail"));
        }
        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 2, operateResult, "", "", "",
                menuCode, menuName);
        Util.writeUtf8Text(response,Util.toJsonStr(rtnResult));
    }
    /**
     * 上传图片
     * @param img
     * @param columnBean
     * @param response
     * @param request
     * @throws IOException
     */
    @RequestMapping("/jxgl/JxColumnControl/uploadImg.do")
    public void uploadImg(@RequestParam MultipartFile img,ColumnBean columnBean,HttpServletResponse response,HttpServletRequest request) throws IOException {
        int operateResult = 1;
        String ret = "";
        try {
            ReturnResult rtnResult = checkColumnImg(img, columnBean);
            // A non-empty message from checkColumnImg means the image was rejected. The JSON reply
            // is built by string concatenation with empty imgUrl and imgUUID and success false,
            // and the operation is still logged as a success.
            if (rtnResult.getRtnMsg() != null && rtnResult.getRtnMsg().length() != 0) {
                ret = "{\"imgUrl\" : \"\","
                        + "\"message\" : \"" + rtnResult.getRtnMsg() + "\", "
                        + "\"imgUUID\" : \"\" , "
                        + "\"success\" : false}";
            } else {
                String rssUrl = scps.getValueByCode("RSS_SERVER_URL");
                // The target is the configured RSS_SERVER_URL plus "/uploadImg.do", the same
                // address index exposes to the page as uploadImage.
                String url = rssUrl + "/uploadImg.do";
                log.info("订阅中心栏目图片上传地址为：" + url);
                // The file is forwarded as multipart field img with text fields type "2", username
                // set to the person id, and secret; the remote reply body is returned to the
                // browser as it is.
                JxFileUploadServiceImpl jxFileUploadServiceImpl = new JxFileUploadServiceImpl(url);
                jxFileUploadServiceImpl.addFileParameter("img", img);
                jxFileUploadServiceImpl.addTextParameter("type", "2");
                jxFileUploadServiceImpl.addTextParameter("username", person.getId());
                jxFileUploadServiceImpl.addTextParameter("secret", "CHANGE_ME");
                ret = jxFileUploadServiceImpl.send();
            }
        } catch (Exception e) {
            operateResult = 0;
            // Exceptions, including image-reading failures from checkColumnImg, are reported in
            // the same JSON shape carrying the exception message and are logged as a failed
            // operation.
            ret = "{\"imgUrl\" : \"\","
                    + "\"message\" : \"" + e.getMessage() + "\", "
                    + "\"imgUUID\" : \"\" , "
                    + "\"success\" : false}";
            log.error(MessageManager.getProMessage(message, "common.error.exception"));

        }
        // Written with writeUtf8Text1 like saveColumn and updateColumn, before the log entry.
        Util.writeUtf8Text1(response, ret);
        systemLogService.saveOperateLog(person.getCode(), person.getName(), person.getDepartment().getCode(),
                person.getDepartment().getName(), operator.getLoginIp(), 2, operateResult, "", "", "",
                menuCode, menuName);
    }

}
