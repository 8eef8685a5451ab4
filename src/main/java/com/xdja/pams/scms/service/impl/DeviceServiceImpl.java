/*
 * Finds the IMEIs of the mobiles of chosen persons and departments by building an in-list query
 * from two comma-separated id lists. The marks method turns each list into ? marks and adds its
 * ids to one shared value list. The user ids therefore have to be collected before the department
 * ids, so that the values follow the order of the marks in the SQL.
 */
package com.xdja.pams.scms.service.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.scms.bean.PersonImei;
import com.xdja.pams.scms.service.DeviceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceServiceImpl implements DeviceService {

    @Autowired
    private BaseDao baseDao;

    @Override
    public List<PersonImei> queryPersonImei(String users, String depts) {
        List<String> values = new ArrayList<String>();
        String userMarks = marks(users, values);
        String deptMarks = marks(depts, values);
        // When neither list holds an id, no query runs and the result is empty.
        if (values.isEmpty()) {
            return Collections.emptyList();
        }
        // The quoted aliases keep their case, so aliasToBean finds personId and imei. An "in
        // (null)" half matches no row, which leaves the other list alone to pick the persons.
        String sql = "select p.id \"personId\", m.imei \"imei\" from t_person p, t_bims_mobile m"
                + " where m.person_id = p.id and p.flag = '0' and (p.id in (" + userMarks + ") or p.dep_id in ("
                + deptMarks + ")) order by p.id, m.imei";
        return baseDao.getListBySQL(sql, values.toArray(new String[0]), PersonImei.class);
    }

    /** One ? per id of the comma-separated list, the ids added to values; "null" for none. */
    private static String marks(String ids, List<String> values) {
        // split skips empty pieces, so "a,,b" gives two ids and a null or empty list gives none.
        // For example, " a, b" adds "a" and "b" and returns "?,?".
        String[] split = StringUtils.split(StringUtils.defaultString(ids), ',');
        for (String id : split) {
            values.add(id.trim());
        }
        return split.length == 0 ? "null" : StringUtils.repeat("?", ",", split.length);
    }
}
