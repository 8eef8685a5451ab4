/*
 * Talks to a remote moments server about comments and fills in local person details. The listing
 * and delete methods follow one flow: read the server URL and a method code from system config,
 * wrap them with params in a ReqBean, post it as JSON, URL-decode the reply and parse it into a
 * ResponseBean typed by the payload class. setUserBeanList is separate: it batch-queries names and
 * departments through MomentDao and copies them onto the matching UserBeans.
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

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.jingxin.jxgl.bean.ReqBean;
import pams.function.jingxin.moments.bean.CommentBean;
import pams.function.jingxin.moments.bean.ParamBean;
import pams.function.jingxin.moments.bean.PersonDepBean;
import pams.function.jingxin.moments.bean.UserBean;
import pams.function.jingxin.moments.bean.result.ResponseBean;
import pams.function.jingxin.moments.dao.MomentDao;
import pams.function.jingxin.moments.service.CommentService;

@Service
public class CommentServiceImpl implements CommentService {

    @Autowired
    private SystemConfigService systemConfigService;

    @Autowired
    private MomentDao momentDao;

    @Override
    public ResponseBean<CommentBean> getPamsCommentList(ParamBean paramBean) throws Exception {
        String url = this.systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = this.systemConfigService.getValueByCode("JXMS_MOMENT_COMMENT_LIST");

        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);
        // The caller's ParamBean is sent as the params unchanged; nothing is validated or
        // defaulted here.
        reqBean.setParams(paramBean);

        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String response = httpRequestUtil.postJson(url, param);
        // URL-decoding as UTF-8 turns percent escapes back into characters and every '+' into a
        // space before the JSON is parsed.
        response = URLDecoder.decode(response, "utf-8");
        // CommentBean.class is passed as the element type, so the parsed ResponseBean carries
        // typed comments rather than untyped maps.
        return Util.readValue(response, ResponseBean.class, CommentBean.class);
    }

    @Override
    public void setUserBeanList(List<UserBean> userBeanList) {
        if (userBeanList == null || userBeanList.size() == 0) {
            return;
        }

        List<String> userIdList = new ArrayList<>();
        for (UserBean userBean : userBeanList) {
            userIdList.add(userBean.getUserId());
        }
        // One query fetches all users at once instead of one query per user; the beans are then
        // matched in memory.
        List<PersonDepBean> personDepBeanList = this.momentDao.queryPersonDepBeanList(userIdList);

        // Beans are updated in place; a bean with no matching row, or with a null or empty id,
        // keeps its current name and department.
        for (UserBean userBean : userBeanList) {
            PersonDepBean personDepBean = findPersonDepBean(userBean.getUserId(), personDepBeanList);
            if (personDepBean != null) {
                userBean.setUserName(personDepBean.getUserName());
                userBean.setDepName(personDepBean.getDepName());
            }
        }
    }

    /**
     * Linear scan that returns the first row whose userId equals the given id, so with duplicate
     * ids the earliest row wins. Returns null for an empty id, a null or empty list, or no match.
     */
    private PersonDepBean findPersonDepBean(String userId, List<PersonDepBean> personDepBeanList) {
        if (StringUtils.isEmpty(userId) || personDepBeanList == null || personDepBeanList.size() == 0) {
            return null;
        }

        for (PersonDepBean personDepBean : personDepBeanList) {
            if (userId.equals(personDepBean.getUserId())) {
                return personDepBean;
            }
        }

        return null;
    }

    @Override
    public ResponseBean<String> deleteComment(String commentId) throws Exception {
        String url = this.systemConfigService.getValueByCode("JXMS_SERVER_URL");
        String method = this.systemConfigService.getValueByCode("JXMS_MOMENT_COMMENT_DELETE");

        ReqBean reqBean = new ReqBean();
        reqBean.setMethod(method);

        Map<String, Object> params = new HashMap<>();
        // The delete request carries a fixed sessionId of "0" with ignoreCheckSession set to true,
        // not a caller's session. commentId is passed through as given, even when it is null.
        params.put("sessionId", "0");
        params.put("ignoreCheckSession", true);
        params.put("commentId", commentId);
        reqBean.setParams(params);

        String param = Util.toJsonStr(reqBean);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        String response = httpRequestUtil.postJson(url, param);
        response = URLDecoder.decode(response, "utf-8");
        return Util.readValue(response, ResponseBean.class, String.class);
    }

}
