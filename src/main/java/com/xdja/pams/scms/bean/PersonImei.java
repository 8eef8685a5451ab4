package com.xdja.pams.scms.bean;

/** A person's id and the IMEI of one of the person's mobiles. */
public class PersonImei {
    private String personId;
    private String imei;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
