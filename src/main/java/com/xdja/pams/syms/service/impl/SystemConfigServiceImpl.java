/*
 * Looks up a config value by its code in t_system_config. The one method serves both config
 * service interfaces, since they declare the same signature.
 */
package com.xdja.pams.syms.service.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.syms.service.SystemConfigPbService;
import com.xdja.pams.syms.service.SystemConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemConfigServiceImpl implements SystemConfigService, SystemConfigPbService {

    @Autowired
    private BaseDao baseDao;

    @Override
    public String getValueByCode(String code) {
        List<String> values = baseDao.getListBySQL("select c.config_value from t_system_config c where c.code = ?",
                new String[]{code}, null);
        // Only the first row counts when a code has more than one, and no row gives null.
        return values.isEmpty() ? null : values.get(0);
    }
}
