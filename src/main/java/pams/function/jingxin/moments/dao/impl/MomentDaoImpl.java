/*
 * Reads active people joined to their active departments from t_person and T_DEPARTMENT through
 * the shared BaseDao, returning each as a PersonDepBean with userId, userName and depName. One
 * query looks people up by a list of ids and the other by a name prefix with a row cap. Both
 * return an empty list without touching the database when given no input.
 */
package pams.function.jingxin.moments.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.jingxin.moments.bean.PersonDepBean;
import pams.function.jingxin.moments.dao.MomentDao;

@Repository
public class MomentDaoImpl implements MomentDao {

    @Autowired
    private BaseDao baseDao;

    @Override
    public List<PersonDepBean> queryPersonDepBeanList(List<String> personIdList) {
        if (personIdList == null || personIdList.size() == 0) {
            return new ArrayList<>();
        }

        // one bind placeholder per id
        String personIds = "";
        for (int i = 0; i < personIdList.size(); i++) {
            personIds += "?,";
        }
        // Drops the trailing comma: three ids give "?,?,?," and then "?,?,?". The empty-list guard
        // above keeps this substring from running on an empty string.
        personIds = personIds.substring(0, personIds.length() - 1);

        StringBuffer sb = new StringBuffer("");
        sb.append(" select p.id \"userId\", p.name \"userName\", d.NAME \"depName\" ");
        sb.append(" from t_person p, T_DEPARTMENT d where p.DEP_ID = d.id and p.flag='0' and d.flag='0'");
        sb.append(" and  p.id in(" + personIds + ")");

        return this.baseDao.getListBySQL(sb.toString(), personIdList.toArray(new String[0]), PersonDepBean.class);
    }

    @Override
    public List<PersonDepBean> queryPersonDepBeanList(String name, int limit) {
        if (StringUtils.isEmpty(name)) {
            return new ArrayList<>();
        }

        StringBuffer sb = new StringBuffer("");
        sb.append(" select p.id \"userId\", p.name \"userName\", d.NAME \"depName\" ");
        sb.append(" from t_person p, T_DEPARTMENT d where p.DEP_ID = d.id and p.flag='0' and d.flag='0'");
        sb.append(" and  p.name like ?");
        // limit is an int, so concatenating it cannot inject SQL text; Oracle's rownum caps how
        // many rows come back.
        sb.append(" and  rownum <= " + limit);
        sb.append(" order by p.name desc");

        // Appending "%" makes this a prefix match, so "Wa" matches names starting with "Wa"; any %
        // or _ typed by the caller also acts as a wildcard.
        return this.baseDao.getListBySQL(sb.toString(), new String[]{name + "%"}, PersonDepBean.class);
    }
}
