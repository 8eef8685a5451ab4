/*
 * Lists the comments of the topic named in a ParamBean and deletes one comment by id, both
 * returning a ResponseBean. setUserBeanList hands the service a list of user details.
 */
package pams.function.jingxin.moments.service;

import java.util.List;

import pams.function.jingxin.moments.bean.CommentBean;
import pams.function.jingxin.moments.bean.ParamBean;
import pams.function.jingxin.moments.bean.UserBean;
import pams.function.jingxin.moments.bean.result.ResponseBean;

public interface CommentService {

    ResponseBean<CommentBean> getPamsCommentList(ParamBean paramBean) throws Exception;

    void setUserBeanList(List<UserBean> userBeanList);

    ResponseBean<String> deleteComment(String commentId) throws Exception;
}
