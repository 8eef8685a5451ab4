/*
 * Forwards information (article) operations to the remote server configured under JXMS_SERVER_URL,
 * using the same request/reply round trip as the column service. Listing, adding and editing send
 * the whole bean as params. Viewing, deleting and publishing send only a map of articleId and
 * personId. Every reply is URL-decoded as UTF-8 and parsed into a ResBean. viewInformation alone
 * first escapes stray '%' characters so that decoding does not fail.
 */
package pams.function.jingxin.jxgl.service.impl;

import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.SystemConfigService;

import java.net.URLDecoder;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.jingxin.jxgl.bean.InformationBean;
import pams.function.jingxin.jxgl.bean.InformationListBean;
import pams.function.jingxin.jxgl.bean.ReqBean;
import pams.function.jingxin.jxgl.bean.ResBean;
import pams.function.jingxin.jxgl.service.JxInformationService;

@Service
public class JxInformationServiceImpl implements JxInformationService {

    /**
     * Source of the server URL, read again on every call.
     */
    @Autowired
    private SystemConfigService systemConfigService;


    @Override
    public ResBean queryList(InformationListBean informationListBean, PageParam page) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "QueryInformationList";
        ReqBean reqBean = new ReqBean();
        informationListBean.setCurPageNo(page.getPage());
        informationListBean.setPageSize(page.getRows());
        reqBean.setMethod(method);
        reqBean.setParams(informationListBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean addInformation(InformationBean informationBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "AddInformation";

        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(informationBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean viewInformation(InformationBean informationBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "ViewInformation";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        // Only the bean's id (sent as articleId) and personId go to the server; other fields are
        // not sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", informationBean.getId());
        params.put("personId", informationBean.getPersonId());
        reqBean.setParams(params);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String jxResult = httpRequestUtil.postJson(url, param);
        // Any '%' not followed by two hex digits is rewritten as "%25", so URLDecoder turns it
        // back into a literal '%' instead of throwing; for example "50%" becomes "50%25" and
        // decodes to "50%", while "%41" is left alone and decodes to "A".
        jxResult = jxResult.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        String result = URLDecoder.decode(jxResult, "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean editInformation(InformationBean informationBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "EditInformation";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        reqBean.setParams(informationBean);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean delInformation(InformationBean informationBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "DelInformation";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", informationBean.getId());
        params.put("personId", informationBean.getPersonId());
        reqBean.setParams(params);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }

    @Override
    public ResBean publishInformation(InformationBean informationBean) throws Exception {
        String url = systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = "PublishInformation";
        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", informationBean.getId());
        params.put("personId", informationBean.getPersonId());
        reqBean.setParams(params);
        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String result = URLDecoder.decode(httpRequestUtil.postJson(url, param), "utf-8");
        ResBean resBean = Util.readValue(result, ResBean.class);
        return resBean;
    }
}
