/*
 * Operations on news columns. Most methods return the remote service's ResBean. getColumnDetail
 * and getColumnGrabConfigById return the loaded bean instead, and queryColumnListForSelect returns
 * rows as maps for a drop-down. The controller test shows that startColumn and stopColumn set a
 * column's status to "1" and "0", and that the select list holds only enabled columns of the
 * requested channel.
 */
package pams.function.jingxin.jxgl.service;

import com.xdja.pams.common.bean.PageParam;

import java.util.List;
import java.util.Map;

import pams.function.jingxin.jxgl.bean.ColumnBean;
import pams.function.jingxin.jxgl.bean.ColumnGrabConfigBean;
import pams.function.jingxin.jxgl.bean.ColumnListBean;
import pams.function.jingxin.jxgl.bean.ResBean;

/** Columns, kept by the remote service at config JXMS_SERVER_URL. */
public interface JxColumnService {

    ResBean queryList(ColumnListBean columnListBean, PageParam page) throws Exception;

    ResBean saveColumn(ColumnBean columnBean) throws Exception;

    ColumnBean getColumnDetail(ColumnBean columnBean) throws Exception;

    ColumnGrabConfigBean getColumnGrabConfigById(ColumnGrabConfigBean cgcb) throws Exception;

    ResBean updateColumnGrabConfig(ColumnGrabConfigBean cgcBean) throws Exception;

    ResBean updateColumn(ColumnBean columnBean) throws Exception;

    List<Map<String, Object>> queryColumnListForSelect(ColumnListBean columnListBean, PageParam page, int newsSourceType) throws Exception;

    ResBean startColumn(ColumnBean columnBean) throws Exception;

    ResBean stopColumn(ColumnBean columnBean) throws Exception;
}
