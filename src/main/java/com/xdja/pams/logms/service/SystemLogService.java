package com.xdja.pams.logms.service;

public interface SystemLogService {

    /**
     * Writes one row to the operate log: who did it, from where, the operate type (1 query,
     * 2 change), its result (1 done, 0 failed), and the menu it was done from.
     */
    void saveOperateLog(String personCode, String personName, String depCode, String depName, String loginIp,
                        int operateType, int operateResult, String operateContent, String operateObject,
                        String note, String menuCode, String menuName);
}
