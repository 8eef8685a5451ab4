/*
 * Declares the reads and writes that the address-book sync uses. Each method takes the sync
 * filter, an id, or a Rule or PersonImage record.
 */
package pams.function.jingxin.addressbook.dao;

import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.common.util.Page;

import java.math.BigDecimal;
import java.util.List;

import pams.function.jingxin.addressbook.bean.SynPersonBean;
import pams.function.jingxin.addressbook.bean.SynQueryParamBean;
import pams.function.jingxin.addressbook.bean.SyncPersonBean;
import pams.function.jingxin.addressbook.entity.PersonImage;
import pams.function.jingxin.addressbook.entity.Rule;

/** What the address book of the clients syncs from: persons, departments, rules and images. */
public interface AddressBookSynchronizeDao {

    List<SynPersonBean> getListByPerson(SynQueryParamBean param, Page page) throws Exception;

    /**
     * Returns BigDecimal, the same type as SynPersonBean's updateTime.
     */
    List<BigDecimal> getPersonMaxUpdateTime(SynQueryParamBean param) throws Exception;

    List<String> getAddressBookCheck(SynQueryParamBean param) throws Exception;

    void updatePersonTime(SynQueryParamBean param) throws Exception;

    /**
     * Departments come back as the Department entity, not as an alias bean.
     */
    List<Department> getListByDep(SynQueryParamBean param, Page page) throws Exception;

    void deleteRule(Rule rule) throws Exception;

    Rule getRule(String id) throws Exception;

    void addRule(Rule rule) throws Exception;

    void updateRule(Rule rule) throws Exception;

    /**
     * The two queryRuleListBySql forms differ in whether values are bound to the query string.
     */
    List<Rule> queryRuleListBySql(String select) throws Exception;

    List<Rule> queryRuleListBySql(String hql, String[] values) throws Exception;

    List<PersonImage> getPersonImage(String personId) throws Exception;

    void addPersonImage(PersonImage personImage) throws Exception;

    void updatePersonImage(PersonImage personImage) throws Exception;

    /**
     * Unlike the other methods, this one declares no checked exception, so callers need no try for
     * it.
     */
    List<SyncPersonBean> syncPersonList(SynQueryParamBean param, Page page);
}
