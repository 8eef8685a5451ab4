/*
 * Lists moments topics, deletes one topic by id, and searches persons by name, returning at most
 * limit tree nodes.
 */
package pams.function.jingxin.moments.service;

import java.util.List;

import pams.function.jingxin.moments.bean.ParamBean;
import pams.function.jingxin.moments.bean.SearchNodeBean;
import pams.function.jingxin.moments.bean.TopicBean;
import pams.function.jingxin.moments.bean.result.ResponseBean;

public interface TopicService {

    ResponseBean<TopicBean> getPamsTopicList(ParamBean paramBean) throws Exception;

    ResponseBean<String> deleteTopic(String topicId) throws Exception;

    List<SearchNodeBean> searchPersonName(String name, int limit);
}
