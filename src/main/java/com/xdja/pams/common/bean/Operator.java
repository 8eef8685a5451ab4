package com.xdja.pams.common.bean;

/** The signed-in session's operator, kept in the session under "operator". */
public class Operator {
    private String loginIp;

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }
}
