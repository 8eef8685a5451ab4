package com.xdja.pams.scms.service;

import com.xdja.pams.scms.bean.PersonImei;

import java.util.List;

public interface DeviceService {

    /**
     * The IMEIs of the mobiles of the persons named in users and of the persons of the departments
     * named in depts, each a comma-separated list of ids.
     */
    List<PersonImei> queryPersonImei(String users, String depts);
}
