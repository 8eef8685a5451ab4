package pams.function.jingxin.moments.dao;

import java.util.List;

import pams.function.jingxin.moments.bean.PersonDepBean;

public interface MomentDao {

    /** The active persons of those ids, with their department names. */
    List<PersonDepBean> queryPersonDepBeanList(List<String> personIdList);

    /** At most limit active persons whose name starts with name. */
    List<PersonDepBean> queryPersonDepBeanList(String name, int limit);
}
