/*
 * Integration tests for AddressBookSynchronizeDao against the rows these tests rely on: persons
 * P001 to P005, two departments, update times, images, rules and extra columns. Each test builds a
 * SynQueryParamBean with param, calls one DAO method and checks ids in order, totals and fields.
 * The updatePersonTime test restores P003's time afterwards so the other tests still see the same
 * data.
 */
package pams.function.jingxin.addressbook.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.jingxin.WebTestSupport;
import pams.function.jingxin.addressbook.bean.SynPersonBean;
import pams.function.jingxin.addressbook.bean.SynQueryParamBean;
import pams.function.jingxin.addressbook.bean.SyncPersonBean;
import pams.function.jingxin.addressbook.dao.AddressBookSynchronizeDao;
import pams.function.jingxin.addressbook.entity.PersonImage;
import pams.function.jingxin.addressbook.entity.Rule;

public class AddressBookSynchronizeDaoImplTest extends WebTestSupport {

    @Autowired
    private AddressBookSynchronizeDao dao;
    @Autowired
    private BaseDao baseDao;

    /**
     * Arguments map in order to type, id, startTime and endTime; tests pass null for the ones they
     * do not use.
     */
    private static SynQueryParamBean param(String type, String id, String startTime, String endTime) {
        SynQueryParamBean param = new SynQueryParamBean();
        param.setType(type);
        param.setId(id);
        param.setStartTime(startTime);
        param.setEndTime(endTime);
        return param;
    }

    /**
     * Joins the ids in returned order, so each assertion also checks the DAO's ordering.
     */
    private static String ids(List<? extends SynPersonBean> persons) {
        return persons.stream().map(SynPersonBean::getId).collect(Collectors.joining(","));
    }

    @Test
    public void getListByPersonGivesOneRowAPersonAndOnlyCurrentOnesOnAFullSync() throws Exception {
        // Page one with three rows; the DAO writes the overall count into this same Page, which is
        // why total is 4 while only three rows come back.
        Page page = new Page(1, 3);
        List<SynPersonBean> persons = dao.getListByPerson(param(null, null, "0", "2000"), page);
        assertEquals("P001,P002,P003", ids(persons));
        assertEquals(4, page.getTotal());
        assertEquals("img-p001-v2", persons.get(0).getImgSummary());
        assertEquals("13800000001", persons.get(0).getMobile());
        assertEquals("指挥中心", persons.get(0).getDeptName());
        // A person without an image summary is still listed, with the summary null.
        assertNull(persons.get(2).getImgSummary());
        // From 1150 the list loses P001 but holds both P004 and P005, while the full sync from 0
        // counts only four persons including P001. A full sync therefore leaves out rows in its
        // range that an incremental call still returns.
        assertEquals("P002,P003,P004,P005", ids(dao.getListByPerson(param(null, null, "1150", "2000"), new Page(1, 10))));
    }

    @Test
    public void getPersonMaxUpdateTimeReadsPersonsForTypeZeroElseDepartments() throws Exception {
        // Type "0" reads the given person's time (1200 for P002); any other type reads the
        // departments' latest time, 3000 here.
        assertEquals(new BigDecimal(1200), dao.getPersonMaxUpdateTime(param("0", "P002", null, null)).get(0));
        assertEquals(new BigDecimal(3000), dao.getPersonMaxUpdateTime(param("1", null, null, null)).get(0));
    }

    @Test
    public void getAddressBookCheckCountsPersonsAndDepartmentsAndTheirLatestTime() throws Exception {
        // Person count, department count and latest time; the person count of 4 matches the
        // full-sync total above.
        assertEquals("[4, 2, 3000]", dao.getAddressBookCheck(param(null, null, "0", "3000")).toString());
    }

    @Test
    public void updatePersonTimeMovesOnlyThatPersonsTime() throws Exception {
        // Taken before the update, so P003's new time must be at least this, whatever the clock
        // resolution.
        long before = System.currentTimeMillis();
        SynQueryParamBean param = param(null, "P003", null, null);
        param.setCode("wangwu");
        dao.updatePersonTime(param);
        assertTrue(dao.getPersonMaxUpdateTime(param("0", "P003", null, null)).get(0).longValue() >= before);
        assertEquals(new BigDecimal(1200), dao.getPersonMaxUpdateTime(param("0", "P002", null, null)).get(0));
        // Puts P003 back to 1300, because JUnit does not promise an order and other tests read the
        // same rows.
        baseDao.updateBySql("update t_person set n_last_update_time = 1300 where id = ?", new String[]{"P003"});
    }

    @Test
    public void getListByDepGivesOnePageOfDepartments() throws Exception {
        // Second page of one row each; with two departments, this is the last one.
        Page page = new Page(2, 1);
        List<Department> deps = dao.getListByDep(param(null, null, "0", null), page);
        assertEquals("治安支队", deps.get(0).getName());
        assertEquals(1, deps.size());
        assertEquals(2, page.getTotal());
    }

    @Test
    public void rulesAreAddedReadUpdatedListedAndDeleted() throws Exception {
        Rule rule = new Rule();
        rule.setName("sync-rule");
        rule.setContent("all");
        dao.addRule(rule);
        rule.setContent("department D01");
        dao.updateRule(rule);
        assertEquals("department D01", dao.getRule(rule.getId()).getContent());
        // queryRuleListBySql takes HQL over the Rule entity, with positional ? parameters filled
        // from the String array.
        assertEquals(1, dao.queryRuleListBySql("from Rule r where r.name = ?", new String[]{"sync-rule"}).size());
        // Other rules may exist, so the full list is only checked to contain the new one.
        assertTrue(dao.queryRuleListBySql("from Rule").stream().anyMatch(r -> r.getId().equals(rule.getId())));
        dao.deleteRule(rule);
        // getRule returns null for a removed id rather than throwing.
        assertNull(dao.getRule(rule.getId()));
    }

    @Test
    public void personImagesAreAddedReadAndUpdated() throws Exception {
        PersonImage image = new PersonImage();
        image.setPersonId("P002");
        image.setImgSummary("img-p002-v1");
        dao.addPersonImage(image);
        // The caller sets the old summary before replacing the current one; the DAO stores both as
        // given.
        image.setOldImgSummary("img-p002-v1");
        image.setImgSummary("img-p002-v2");
        dao.updatePersonImage(image);
        PersonImage read = dao.getPersonImage("P002").get(0);
        assertEquals("img-p002-v2", read.getImgSummary());
        assertEquals("img-p002-v1", read.getOldImgSummary());
        // P001's existing image is unaffected by the P002 insert.
        assertEquals("img-p001-v2", dao.getPersonImage("P001").get(0).getImgSummary());
        // A blank person id gives null, not an empty list.
        assertNull(dao.getPersonImage(" "));
    }

    @Test
    public void syncPersonListAddsTheExtraColumnsAndOnlyCurrentImages() throws Exception {
        Page page = new Page(1, 10);
        List<SyncPersonBean> persons = dao.syncPersonList(param(null, null, "0", "2000"), page);
        // P004 is left out of this range, even though the incremental getListByPerson call
        // returned it.
        assertEquals("P001,P002,P003,P005", ids(persons));
        // P001's summary here differs from the img-p001-v2 that getListByPerson returns, so the
        // two queries do not read the same image value.
        assertEquals("p001-current.png", persons.get(0).getImgSummary());
        assertEquals("{\"duty\":\"值班\"}", persons.get(0).getExtraColumns());
        assertEquals("1", persons.get(0).getPersonType());
        // A person without extra columns gets null rather than an empty object.
        assertNull(persons.get(1).getExtraColumns());
    }
}
