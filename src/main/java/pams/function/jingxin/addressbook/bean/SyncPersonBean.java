/*
 * Extends the person row with more columns for syncPersonList. The alias mapping also finds
 * inherited setters, so a single row fills both the parent's fields and these.
 */
package pams.function.jingxin.addressbook.bean;

import java.math.BigDecimal;
import java.util.Date;

/** A person row of syncPersonList, by column alias: the columns of getListByPerson and more. */
public class SyncPersonBean extends SynPersonBean {
    /**
     * A java.util.Date setter also accepts a java.sql.Timestamp or java.sql.Date returned by the
     * driver, since both are its subclasses.
     */
    private Date createDate;
    private String creatorId;
    private String leaderLevel;
    private String clientLockState;
    /**
     * Unlike Person's loginErrorTimes, which the entity mapping converts to int, this field takes
     * the number exactly as the native query returns it.
     */
    private BigDecimal errorTimes;
    private String mobilePersonal;
    private String mobileMultimediaMessage;
    private String password;
    private String personType;
    private String jxFlag;
    private String extraColumns;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getLeaderLevel() {
        return leaderLevel;
    }

    public void setLeaderLevel(String leaderLevel) {
        this.leaderLevel = leaderLevel;
    }

    public String getClientLockState() {
        return clientLockState;
    }

    public void setClientLockState(String clientLockState) {
        this.clientLockState = clientLockState;
    }

    public BigDecimal getErrorTimes() {
        return errorTimes;
    }

    public void setErrorTimes(BigDecimal errorTimes) {
        this.errorTimes = errorTimes;
    }

    public String getMobilePersonal() {
        return mobilePersonal;
    }

    public void setMobilePersonal(String mobilePersonal) {
        this.mobilePersonal = mobilePersonal;
    }

    public String getMobileMultimediaMessage() {
        return mobileMultimediaMessage;
    }

    public void setMobileMultimediaMessage(String mobileMultimediaMessage) {
        this.mobileMultimediaMessage = mobileMultimediaMessage;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getJxFlag() {
        return jxFlag;
    }

    public void setJxFlag(String jxFlag) {
        this.jxFlag = jxFlag;
    }

    public String getExtraColumns() {
        return extraColumns;
    }

    public void setExtraColumns(String extraColumns) {
        this.extraColumns = extraColumns;
    }
}
