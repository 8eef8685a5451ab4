/*
 * Reads and writes the address-book data used for synchronization: persons, departments,
 * per-person image data and Rule records. Person and department queries are built as SQL text in
 * which each non-blank filter on the query bean appends one "?" condition and pushes its value
 * onto a list in the same order, so placeholders and bound values stay aligned. Paged queries wrap
 * the finished select in a count query and hand both, with the Page, to BaseDao or DepartmentDao.
 * Rule and PersonImage methods pass entities or HQL straight to BaseDao.
 */
package pams.function.jingxin.addressbook.dao.impl;

import com.xdja.pams.bims.dao.DepartmentDao;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.jingxin.addressbook.bean.SynPersonBean;
import pams.function.jingxin.addressbook.bean.SynQueryParamBean;
import pams.function.jingxin.addressbook.bean.SyncPersonBean;
import pams.function.jingxin.addressbook.dao.AddressBookSynchronizeDao;
import pams.function.jingxin.addressbook.entity.PersonImage;
import pams.function.jingxin.addressbook.entity.Rule;

@Repository
public class AddressBookSynchronizeDaoImpl implements AddressBookSynchronizeDao  {

	/**
	 * Runs every SQL, HQL and entity operation in this class except the department listing.
	 */
	@Autowired
	private BaseDao baseDao;
	/**
	 * Used only by getListByDep, which needs its department-specific paged query.
	 */
	@Autowired
	private DepartmentDao depDao;

	/**
	 * Returns one page of persons with department name and image summaries, ordered by update time
	 * and then id so paging sees a stable order.
	 */
	@Override
	public List<SynPersonBean> getListByPerson(SynQueryParamBean param, Page page) throws Exception {
		// The (+) outer joins keep persons with no mobile or image row, but the department join is
		// inner, so a person whose dep_id matches no department is dropped; substr with start 0 is
		// read by Oracle as start 1, giving the first 11 characters.
		StringBuffer sb = new StringBuffer("select a.id \"id\",a.name \"name\",a.order_field \"orderField\",d.name \"deptName\",a.name_brief_spell \"name_brief_spell\",a.n_last_update_time \"updateTime\",a.comm_type \"comm_type\",a.smobile \"smobile\",a.code \"code\",a.identifier \"identifier\",a.dep_code \"dep_code\",a.dep_id  \"dep_id\",a.grade \"grade\",a.position \"position\",a.note \"note\",a.flag \"delete_flag\",a.sex \"sex\",a.police \"police\",a.office_phone \"office_phone\", a.display_state \"display_flag\", c.c_img_summary \"imgSummary\",c.c_old_img_summary \"oldImgSummary\",  substr(a.mobile, 0, 11)  \"mobile\" from t_person a, t_bims_mobile b,t_person_image c ,t_department d where a.id = b.person_id(+) and a.id = c.person_id(+) and a.dep_id = d.id and d.id <> '9999999999' and a.id<>'0'");
		List<String> list = new ArrayList<String>();
		if(param != null){
			if(StringUtils.isNotBlank(param.getId())){
				sb.append(" and a.id = ?");
				list.add(param.getId());
			}
			if(StringUtils.isNotBlank(param.getCode())){
				sb.append(" and a.code = ?");
				list.add(param.getCode());
			}
			// Lower bound is exclusive and upper inclusive: windows (100,200] then (200,300] never
			// return the same timestamp twice.
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append("  and a.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append("  and a.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
			// A startTime of exactly "0" also keeps only rows with flag '0', which are returned as
			// delete_flag.
			if(StringUtils.isNotBlank(param.getStartTime()) && param.getStartTime().equals("0")){
				sb.append("  and a.flag='0'");
			}
		}
		// Every selected column is grouped, so a person joined to several t_bims_mobile rows still
		// yields one row.
		sb.append("group by a.id,a.name,a.order_field,d.name,a.name_brief_spell, a.n_last_update_time,a.comm_type,a.smobile,a.code,a.identifier,a.dep_code,a.dep_id,a.grade,a.position,a.note,a.flag,a.sex,a.police,a.office_phone,a.display_state,a.name_brief_spell, c.c_img_summary,c.c_old_img_summary,a.mobile order by a.N_LAST_UPDATE_TIME asc,a.id ");
		String[] values = list.toArray(new String[0]);
		// Counting over the grouped query makes the page total match the number of grouped rows
		// rather than join rows.
		String selectCount = "select count(1) from (" + sb.toString() + ")";
		return baseDao.getListBySQL(selectCount, sb.toString(), values, page, SynPersonBean.class);
	}
	/**
	 * Returns a single-row list holding the largest update time; MAX over no matching rows yields
	 * a null value.
	 */
	@Override
	public List<BigDecimal> getPersonMaxUpdateTime(SynQueryParamBean param) throws Exception{
		StringBuffer sb = new StringBuffer("select max(a.n_last_update_time) n_last_update_time from  ");
		// Type "0" reads t_person; any other value, including null, reads t_department.
		if("0".equals(param.getType())){
			sb.append(" t_person a where  a.id <> '0' ");
		}else{
			sb.append(" t_department a where  a.id <> '9999999999' ");
		}
		List<String> list = new ArrayList<String>();
		if(param != null){
			if(StringUtils.isNotBlank(param.getId())){
				sb.append( " and a.id = ?");
				list.add(param.getId());
			}
			if(StringUtils.isNotBlank(param.getCode())){
				sb.append( " and a.code = ?");
				list.add(param.getCode());
			}
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append( " and a.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append( " and a.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
		}
		String[] values = list.toArray(new String[0]);
		return baseDao.getListBySQL(sb.toString(), values,null);
	}
	/**
	 * Returns three rows in this order: person count, department count, then the latest update
	 * time across both tables.
	 */
	@Override
	public List<String> getAddressBookCheck(SynQueryParamBean param) throws Exception {
		StringBuffer sb = new StringBuffer("select count(1) from t_person a where a.id <> '0' ");
		List<String> list = new ArrayList<String>();
		// Placeholders are appended across four subqueries and values pushed in the same order, so
		// start "100" and end "200" bind as 100,200,100,200,100,200,100,200.
		if(param != null){
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append( " and a.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append( " and a.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
			if(StringUtils.isNotBlank(param.getStartTime()) && param.getStartTime().equals("0")){
				sb.append("  and a.flag='0'");
			}
		}
		// The tab characters are plain whitespace inside the SQL.
		sb.append(" union all select count(1) from t_department\t b\twhere b.id <> '9999999999' ");
		if(param != null){
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append("  and b.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append( "  and b.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
			// The flag '0' restriction applies to both counts but not to the max-time subqueries
			// below.
			if(StringUtils.isNotBlank(param.getStartTime()) && param.getStartTime().equals("0")){
				sb.append("  and b.flag='0'");
			}
		}
		// Taking the max of the two per-table maxima gives the latest change in either table.
		sb.append(" union all select max(n_last_update_time) from (select max(a.n_last_update_time) n_last_update_time from t_person a\twhere a.id <> '0' ");
		if(param != null){
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append( "  and a.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append( "  and a.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
		}
		sb.append("union all select max(b.n_last_update_time) n_last_update_time from t_department b\t where  b.id <> '9999999999' ");
		if(param != null){
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append("  and b.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append( "  and b.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
		}
		// Closes the derived table holding the two per-table maxima.
		sb.append(") c");
		String[] values = list.toArray(new String[0]);
		return baseDao.getListBySQL(sb.toString(),values,null);
	}


	/**
	 * Stamps matching persons with the current time in epoch milliseconds, written into the SQL as
	 * a literal rather than bound.
	 */
	@Override
	public void updatePersonTime(SynQueryParamBean param) throws Exception {
		List<String> list = new ArrayList<String>();
		// "where 1=1" lets each optional filter start with "and"; with both code and id blank,
		// every person row is updated.
		StringBuffer sb = new StringBuffer("update t_person a set a.n_last_update_time="+new Date().getTime()+" where 1=1 ");
		if(StringUtils.isNotBlank(param.getCode())){
		sb.append("  and a.code=?");
		list.add(param.getCode());		
		}	
		if(StringUtils.isNotBlank(param.getId())){
		sb.append("  and a.id=?");
		list.add(param.getId());		
		}	
		String[] values = list.toArray(new String[0]);
		baseDao.updateBySql(sb.toString(), values);
		
		
	}
	/**
	 * Returns one page of departments using the same time, id, code and flag filters as the person
	 * queries.
	 */
	@Override
	public List<Department> getListByDep(SynQueryParamBean param, Page page) throws Exception {
		// The shared from/where text feeds both the count and the select, so both see identical
		// filters.
		StringBuffer selecttab = new StringBuffer("from t_department b where b.id <> '9999999999' ");
		List<String> list = new ArrayList<String>();
		if(param != null){
			if(StringUtils.isNotBlank(param.getStartTime())){
				selecttab.append("  and b.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				selecttab.append( "  and b.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
			if(StringUtils.isNotBlank(param.getId())){
				selecttab.append(" and b.id = ?");
				list.add(param.getId());
			}
			if(StringUtils.isNotBlank(param.getCode())){
				selecttab.append(" and b.code = ?");
				list.add(param.getCode());
			}
			if(StringUtils.isNotBlank(param.getStartTime()) && param.getStartTime().equals("0")){
				selecttab.append("  and b.flag='0'");
			}
		}
		String selectCount = "select count(*) " + selecttab.toString();
		String select = "select * " + selecttab.toString() + " order by b.N_LAST_UPDATE_TIME asc,b.id ";
		// list.toArray() gives an Object[] whose order matches the placeholders appended above.
		return depDao.queryDepartmentListBySql(selectCount, select, list.toArray(), page);
	}


	@Override
	public void deleteRule(Rule rule) throws Exception {
		baseDao.delete(rule);
	}

	@Override
	public Rule getRule(String id) throws Exception {
		return (Rule) baseDao.getObjectById(Rule.class, id);
	}

	@Override
	public void addRule(Rule rule) throws Exception{
		baseDao.create(rule);
	}

	@Override
	public void updateRule(Rule rule) throws Exception {
		baseDao.update(rule);
	}

	/**
	 * The string is run as HQL with no bound values.
	 */
	@Override
	public List<Rule> queryRuleListBySql(String select) throws Exception {
		return baseDao.getListByHQL(select, null);
	}

	/**
	 * Values bind to the "?" markers in the HQL in array order.
	 */
	@Override
	public List<Rule> queryRuleListBySql(String hql,String[] values) throws Exception {
		return baseDao.getListByHQL(hql, values);
	}

	/**
	 * Returns null, not an empty list, when personId is blank, so callers must check for null.
	 */
	@Override
	public List<PersonImage> getPersonImage(String personId) throws Exception {
		if(StringUtils.isNotBlank(personId)){
			String selectHql = "from PersonImage as personImage where  personImage.personId=?";
			String[] values =new String[1];
			values[0]=personId;
			return  baseDao.getListByHQL(selectHql, values);
		}
		return null;
	}

	@Override
	public void addPersonImage(PersonImage personImage) throws Exception {
		baseDao.create(personImage);
	}

	@Override
	public void updatePersonImage(PersonImage personImage) throws Exception {
		baseDao.update(personImage);
	}

	/**
	 * A wider person export than getListByPerson: image from t_person_img, account fields, and
	 * T_PERSON_EXTRA data as text.
	 */
	@Override
	public List<SyncPersonBean> syncPersonList(SynQueryParamBean param, Page page) {
		StringBuffer sb = new StringBuffer();
		// Filtering on c.state after the outer join keeps persons with a state-1 image or no image
		// row; a person whose image rows all have another state is dropped entirely.
		sb.append("select a.id \"id\",a.name \"name\",a.order_field \"orderField\",d.name \"deptName\",a.name_brief_spell \"name_brief_spell\",a.n_last_update_time \"updateTime\",a.comm_type \"comm_type\"," +
				"a.smobile \"smobile\",a.code \"code\",a.identifier \"identifier\",a.dep_code \"dep_code\",a.dep_id  \"dep_id\",a.grade \"grade\",a.position \"position\",a.note \"note\"," +
				"a.flag \"delete_flag\",a.sex \"sex\",a.police \"police\",a.office_phone \"office_phone\", a.display_state \"display_flag\", c.img \"imgSummary\", " +
				"a.mobile \"mobile\",a.create_date \"createDate\",a.creator_id \"creatorId\",a.leader_level \"leaderLevel\",a.client_lock_state \"clientLockState\"," +
				"a.error_times \"errorTimes\",a.mobile_personal \"mobilePersonal\",a.mobile_multimedia_message \"mobileMultimediaMessage\",a.password \"password\"," +
				"a.person_type \"personType\",a.jx_flag \"jxFlag\",TO_CHAR(ex.data)  as \"extraColumns\"" +
				" from t_person a, t_bims_mobile b,t_person_img c ,t_department d,T_PERSON_EXTRA ex where a.id = b.person_id(+) " +
				"and a.id = c.person_id(+) and a.id=ex.person_id(+) and a.dep_id = d.id and d.id <> '9999999999' and a.id<>'0' and (c.state = 1 or c.state is null)");
		List<String> list = new ArrayList<String>();
		if(param != null){
			if(StringUtils.isNotBlank(param.getId())){
				sb.append(" and a.id = ?");
				list.add(param.getId());
			}
			if(StringUtils.isNotBlank(param.getCode())){
				sb.append(" and a.code = ?");
				list.add(param.getCode());
			}
			if(StringUtils.isNotBlank(param.getStartTime())){
				sb.append("  and a.N_LAST_UPDATE_TIME>?");
				list.add(param.getStartTime());
			}
			if(StringUtils.isNotBlank(param.getEndTime())){
				sb.append("  and a.N_LAST_UPDATE_TIME<=?");
				list.add(param.getEndTime());
			}
			if(StringUtils.isNotBlank(param.getStartTime()) && param.getStartTime().equals("0")){
				sb.append("  and a.flag='0'");
			}
		}
		// The group by repeats TO_CHAR(ex.data) and each other selected expression, since a
		// grouped query may only select grouped expressions or aggregates.
		sb.append(" group by a.id,a.name,a.order_field,d.name,a.name_brief_spell, a.n_last_update_time,a.comm_type,a.smobile,a.code,a.identifier,a.dep_code,a.dep_id,a.grade," +
				"a.position,a.note,a.flag,a.sex,a.police,a.office_phone,a.display_state,a.name_brief_spell, c.img,a.create_date,a.creator_id,a.leader_level,a.client_lock_state," +
				"a.error_times,a.mobile_personal,a.mobile_multimedia_message,a.password,a.person_type,a.jx_flag,a.mobile,TO_CHAR(ex.data)");
		// Ordering by update time then id keeps page boundaries stable between calls.
		sb.append(" order by a.N_LAST_UPDATE_TIME asc,a.id");
		String[] values = list.toArray(new String[0]);
		// The count wraps the grouped query, so the total counts the rows this page is cut from.
		String selectCount = "select count(1) from (" + sb.toString() + ")";
		return baseDao.getListBySQL(selectCount, sb.toString(), values, page, SyncPersonBean.class);
	}
}
