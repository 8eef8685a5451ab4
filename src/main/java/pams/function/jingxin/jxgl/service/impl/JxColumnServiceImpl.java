/*
 * Forwards column management operations to a remote server whose address is read from system
 * configuration under JXMS_SERVER_URL. Each operation wraps its argument in a ReqBean tagged with
 * a method name, serializes it to JSON, posts it, and maps the JSON reply into a ResBean. All
 * calls except the grab-config lookup URL-decode the whole reply as UTF-8 before parsing. The
 * detail lookups go one step further: they pull out the reply's result info and convert it into
 * the specific bean type. queryColumnListForSelect builds on queryList to turn a page of columns
 * into code/name option maps for a select list.
 */
package pams.function.jingxin.jxgl.service.impl;

import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.SystemConfigService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import pams.function.jingxin.jxgl.bean.ColumnBean;
import pams.function.jingxin.jxgl.bean.ColumnGrabConfigBean;
import pams.function.jingxin.jxgl.bean.ColumnListBean;
import pams.function.jingxin.jxgl.bean.PageList;
import pams.function.jingxin.jxgl.bean.ReqBean;
import pams.function.jingxin.jxgl.bean.ResBean;
import pams.function.jingxin.jxgl.service.JxColumnService;

@Service
public class JxColumnServiceImpl implements JxColumnService {
    /**
     * Used only to resolve the localized label of the placeholder option in
     * queryColumnListForSelect.
     */
    @Autowired
    private ResourceBundleMessageSource message;
    /**
     * Supplies the remote server URL, which every method looks up on each call rather than caching
     * it in this class.
     */
    @Autowired
    SystemConfigService systemConfigService;
    @Override
    public ResBean queryList(ColumnListBean columnListBean, PageParam page) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "QueryColumnList";
        // 1.构建参数：
        ReqBean reqBean = new ReqBean();
        // Overwrites the caller's paging fields, so page must be non-null;
        // queryColumnListForSelect fills in a default for that reason.
        columnListBean.setCurPageNo(page.getPage());
        columnListBean.setPageSize(page.getRows());
        reqBean.setMethod(method);
        reqBean.setParams(columnListBean);
        // 2.转换的json字符串
        String param = Util.toJsonStr(reqBean);
        // 3.构建请求
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        // 编码解码:utf-8
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        // 4.返回后结果信息json字符串转对象
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean saveColumn(ColumnBean columnBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod("addColumn");
        reqBean.setParams(columnBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ColumnBean getColumnDetail(ColumnBean columnBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod("queryColumnDetail");
        reqBean.setParams(columnBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        // 3.返回后结果信息json字符串转对象
        Object returnJson = null;
        // A null reply leaves returnJson null; a non-null reply must carry a result, because
        // getResult() is dereferenced without a check.
        if (null != resBean) {
            returnJson = resBean.getResult().getInfo();
        }
        // Serializing the loosely typed info and reading it back is how the generic object is
        // turned into a typed ColumnBean.
        String resStr = Util.toJsonStr(returnJson);
        ColumnBean returnColumnBean = Util.readValue(resStr, ColumnBean.class);
        return returnColumnBean;
    }

    @Override
    public ColumnGrabConfigBean getColumnGrabConfigById(ColumnGrabConfigBean cgcb) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "GetColumnGrabConfigById";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(cgcb);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        // Unlike the other calls here, the reply is parsed as-is with no URL decoding, so percent
        // sequences in it stay literal.
        String result = httpRequestUtil.postJson(url, param);
        // 3.返回后结果信息json字符串转对象
        ResBean resBean = Util.readValue(result, ResBean.class);
        Object returnJson = null;
        if (null != resBean) {
            returnJson = resBean.getResult().getInfo();
        }
        String resStr = Util.toJsonStr(returnJson);
        ColumnGrabConfigBean cgcBean = Util.readValue(resStr, ColumnGrabConfigBean.class);
        return cgcBean;
    }

    @Override
    public ResBean updateColumnGrabConfig(ColumnGrabConfigBean cgcBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "UpdateColumnGrabConfig";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(cgcBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean updateColumn(ColumnBean columnBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "UpdateColumn";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(columnBean);
        String params = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, params), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public List<Map<String, Object>> queryColumnListForSelect(ColumnListBean columnListBean, PageParam page,int newsSourceType) throws Exception {
        // With no page given, only the first page of 50 rows is requested.
        if (page == null) {
            page = new PageParam();
            page.setPage("1");
            page.setRows("50");
        }
        columnListBean.setPersonId(columnListBean.getPersonId());
        // The remote query runs before the channel check, so a request is made even when channelId
        // later turns out not to be positive.
        ResBean resBean = queryList(columnListBean, page);
        Object returnJson = null;
        if (null != resBean) {
            returnJson = resBean.getResult().getInfo();
        }
        List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
        // 默认的“请选择”选项
        Map<String, Object> map0 = new HashMap<String, Object>();
        map0.put("code", "");
        map0.put("name", MessageManager.getProMessage(message,"commontree.commoncode.select"));
        listmap.add(map0);
        // Only a positive channel id fills in real options; for example "0" returns just the
        // placeholder, and a null or non-numeric id throws NumberFormatException.
        if(Long.parseLong(columnListBean.getChannelId())>0) {
            String resStr = Util.toJsonStr(returnJson);

            // Passing ColumnListBean as the element class makes the page's rows typed beans rather
            // than raw maps.
            PageList<ColumnListBean> pageList = Util.readValue(resStr, PageList.class, new Class[]{ColumnListBean.class});

            List<ColumnListBean> columnBeanList = pageList.getRows();
            if (!CollectionUtils.isEmpty(columnBeanList)) {
                for (ColumnListBean columnBeanSelect : columnBeanList) {
                    // A filter of 0 keeps every row; otherwise each row's newsSourceType string is
                    // parsed and compared, so filter 2 keeps "2" and skips "1", and a non-numeric
                    // value throws.
                    if(newsSourceType!=0) {
                        if (Integer.parseInt(columnBeanSelect.getNewsSourceType()) != newsSourceType) {
                        continue;
                        }
                    }
                    // Each kept row becomes a map with the same code and name keys as the
                    // placeholder.
                    Map<String, Object> typMap = new HashMap<String, Object>();
                    typMap.put("code", columnBeanSelect.getId());
                    typMap.put("name", columnBeanSelect.getName());
                    listmap.add(typMap);

                }
            }
        }
        return listmap;
    }

    @Override
    public ResBean startColumn(ColumnBean columnBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "StartColumn";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(columnBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean stopColumn(ColumnBean columnBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "StopColumn";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(columnBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }
}
