/*
 * Holds the filter of an address-book sync query, which each AddressBookSynchronizeDao method
 * takes whole.
 */
package pams.function.jingxin.addressbook.bean;

/** The filter of an address-book sync query; type "0" persons, else departments. */
public class SynQueryParamBean {
    private String id;
    private String code;
    /**
     * The start and end times are kept as text, so any conversion to a time has to happen where
     * the filter is used.
     */
    private String startTime;
    private String endTime;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
