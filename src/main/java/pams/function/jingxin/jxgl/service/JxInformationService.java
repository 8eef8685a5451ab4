/*
 * Lists, adds, views, edits, deletes and publishes information items. Each method takes an
 * information bean, or the list filter with a PageParam, and returns the remote reply rather than
 * a typed result, so callers read success and data out of ResBean.
 */
package pams.function.jingxin.jxgl.service;

import com.xdja.pams.common.bean.PageParam;

import pams.function.jingxin.jxgl.bean.InformationBean;
import pams.function.jingxin.jxgl.bean.InformationListBean;
import pams.function.jingxin.jxgl.bean.ResBean;

/** Information items, kept by the remote service at config JXMS_SERVER_URL. */
public interface JxInformationService {

    ResBean queryList(InformationListBean informationListBean, PageParam page) throws Exception;

    ResBean addInformation(InformationBean informationBean) throws Exception;

    ResBean viewInformation(InformationBean informationBean) throws Exception;

    ResBean editInformation(InformationBean informationBean) throws Exception;

    ResBean delInformation(InformationBean informationBean) throws Exception;

    ResBean publishInformation(InformationBean informationBean) throws Exception;
}
