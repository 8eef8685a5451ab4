/*
 * Appends one row to t_operate_log for each call, through BaseDao's native update. Each row gets a
 * random UUID as its id, and the database stamps its time.
 */
package com.xdja.pams.logms.service.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.logms.service.SystemLogService;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemLogServiceImpl implements SystemLogService {

    @Autowired
    private BaseDao baseDao;

    @Override
    public void saveOperateLog(String personCode, String personName, String depCode, String depName, String loginIp,
                               int operateType, int operateResult, String operateContent, String operateObject,
                               String note, String menuCode, String menuName) {
        // The thirteen values fill the thirteen ? marks in column order. The int type and result
        // are bound as strings because updateBySql takes only String[]. sysdate takes the time
        // from the database clock, not the JVM clock.
        baseDao.updateBySql("insert into t_operate_log (id, person_code, person_name, dep_code, dep_name, login_ip,"
                        + " operate_type, operate_result, operate_content, operate_object, note, menu_code, menu_name,"
                        + " operate_time) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate)",
                new String[]{UUID.randomUUID().toString(), personCode, personName, depCode, depName, loginIp,
                        String.valueOf(operateType), String.valueOf(operateResult), operateContent, operateObject,
                        note, menuCode, menuName});
    }
}
