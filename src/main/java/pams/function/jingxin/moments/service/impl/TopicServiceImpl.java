/*
 * Talks to the remote moments server about topics and also serves a local person search. Listing
 * and deletion read the server URL and a method code from system config, wrap them with params in
 * a ReqBean, post it as JSON, URL-decode the reply and parse it into a ResponseBean typed by the
 * payload class. searchPersonName skips the remote server: it queries MomentDao by name prefix and
 * turns each person row into a SearchNodeBean.
 */
package pams.function.jingxin.moments.service.impl;

import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.SystemConfigService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.jingxin.jxgl.bean.ReqBean;
import pams.function.jingxin.moments.bean.ParamBean;
import pams.function.jingxin.moments.bean.PersonDepBean;
import pams.function.jingxin.moments.bean.SearchNodeBean;
import pams.function.jingxin.moments.bean.TopicBean;
import pams.function.jingxin.moments.bean.result.ResponseBean;
import pams.function.jingxin.moments.dao.MomentDao;
import pams.function.jingxin.moments.service.TopicService;

@Service
public class TopicServiceImpl implements TopicService {

    @Autowired
    private SystemConfigService systemConfigService;

    @Autowired
    private MomentDao momentDao;

    @Override
    public ResponseBean<TopicBean> getPamsTopicList(ParamBean paramBean) throws Exception {
        String url = this.systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = this.systemConfigService.getValueByCode("JXMS_MOMENT_TOPIC_LIST");

        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        // The ParamBean is forwarded as params unchanged; paging and filtering depend only on what
        // the caller put in it.
        reqBean.setParams(paramBean);

        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String response = httpRequestUtil.postJson(url, param);
        // Decoding turns percent escapes back into characters and every '+' into a space before
        // parsing.
        response = URLDecoder.decode(response, "utf-8");
        return Util.readValue(response, ResponseBean.class, TopicBean.class);
    }

    @Override
    public ResponseBean<String> deleteTopic(String topicId) throws Exception {
        String url = this.systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = this.systemConfigService.getValueByCode("JXMS_MOMENT_TOPIC_DELETE");

        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);

        Map<String, Object> params = new HashMap<>();
        // As with comment deletion, a fixed sessionId of "0" and ignoreCheckSession=true go with
        // the request; topicId is sent as given.
        params.put("sessionId", "0");
        params.put("ignoreCheckSession", true);
        params.put("topicId", topicId);
        reqBean.setParams(params);

        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String response = httpRequestUtil.postJson(url, param);
        response = URLDecoder.decode(response, "utf-8");
        return Util.readValue(response, ResponseBean.class, String.class);
    }

    @Override
    public List<SearchNodeBean> searchPersonName(String name, int limit) {
        List<SearchNodeBean> searchNodeBeanList = new ArrayList<>();

        // An empty or null name makes the DAO return an empty list without querying, and limit
        // caps how many people come back.
        List<PersonDepBean> personDepBeanList = this.momentDao.queryPersonDepBeanList(name, limit);
        if (personDepBeanList == null || personDepBeanList.size() == 0) {
            return searchNodeBeanList;
        }

        for (PersonDepBean personDepBean : personDepBeanList) {
            SearchNodeBean searchNodeBean = new SearchNodeBean();
            searchNodeBean.setNodeId(personDepBean.getUserId());
            // The display text joins name and department with an underscore, so userName "A" and
            // depName "B" give "A_B"; a null department would show as "null".
            searchNodeBean.setText(personDepBean.getUserName() + "_" + personDepBean.getDepName());
            searchNodeBean.setName(personDepBean.getUserName());
            searchNodeBeanList.add(searchNodeBean);
        }

        return searchNodeBeanList;
    }

}
