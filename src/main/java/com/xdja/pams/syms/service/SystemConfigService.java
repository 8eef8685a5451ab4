package com.xdja.pams.syms.service;

public interface SystemConfigService {

    /** The value stored under the code in the config table, or null. */
    String getValueByCode(String code);
}
