/*
 * Receives person rows from native queries through alias-to-bean mapping. Each field's name is the
 * column alias it takes, and its type must match what the query returns for that column. The
 * snake_case fields and their setters, such as setName_brief_spell, carry the aliases exactly, so
 * renaming one stops that column from being filled. Fields whose alias a query does not select
 * stay null, and SyncPersonBean extends this class to take more columns.
 */
package pams.function.jingxin.addressbook.bean;

import java.math.BigDecimal;

/** A person row of getListByPerson, by column alias. */
public class SynPersonBean {
    private String id;
    private String name;
    /**
     * BigDecimal, not int or long, because the alias mapping sets each value as the query returns
     * it and does no conversion.
     */
    private BigDecimal orderField;
    private String deptName;
    /**
     * The snake case matches the query alias, and the mapping finds the property through
     * setName_brief_spell, so the field, getter and setter must change together.
     */
    private String name_brief_spell;
    /**
     * The same type as the list that getPersonMaxUpdateTime returns.
     */
    private BigDecimal updateTime;
    private String comm_type;
    private String smobile;
    private String code;
    private String identifier;
    private String dep_code;
    /**
     * dep_id and dep_code are plain strings from the row; no Department entity is loaded with this
     * bean.
     */
    private String dep_id;
    private String grade;
    private String position;
    private String note;
    private String delete_flag;
    private String sex;
    private String police;
    private String office_phone;
    private String display_flag;
    private String imgSummary;
    private String oldImgSummary;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getOrderField() {
        return orderField;
    }

    public void setOrderField(BigDecimal orderField) {
        this.orderField = orderField;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getName_brief_spell() {
        return name_brief_spell;
    }

    /**
     * The mapping looks up this setter's name, not the field, for the name_brief_spell alias.
     */
    public void setName_brief_spell(String name_brief_spell) {
        this.name_brief_spell = name_brief_spell;
    }

    public BigDecimal getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(BigDecimal updateTime) {
        this.updateTime = updateTime;
    }

    public String getComm_type() {
        return comm_type;
    }

    public void setComm_type(String comm_type) {
        this.comm_type = comm_type;
    }

    public String getSmobile() {
        return smobile;
    }

    public void setSmobile(String smobile) {
        this.smobile = smobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDep_code() {
        return dep_code;
    }

    public void setDep_code(String dep_code) {
        this.dep_code = dep_code;
    }

    public String getDep_id() {
        return dep_id;
    }

    public void setDep_id(String dep_id) {
        this.dep_id = dep_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDelete_flag() {
        return delete_flag;
    }

    public void setDelete_flag(String delete_flag) {
        this.delete_flag = delete_flag;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPolice() {
        return police;
    }

    public void setPolice(String police) {
        this.police = police;
    }

    public String getOffice_phone() {
        return office_phone;
    }

    public void setOffice_phone(String office_phone) {
        this.office_phone = office_phone;
    }

    public String getDisplay_flag() {
        return display_flag;
    }

    public void setDisplay_flag(String display_flag) {
        this.display_flag = display_flag;
    }

    public String getImgSummary() {
        return imgSummary;
    }

    public void setImgSummary(String imgSummary) {
        this.imgSummary = imgSummary;
    }

    public String getOldImgSummary() {
        return oldImgSummary;
    }

    public void setOldImgSummary(String oldImgSummary) {
        this.oldImgSummary = oldImgSummary;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
