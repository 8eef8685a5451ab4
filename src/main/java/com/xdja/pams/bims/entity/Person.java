/*
 * Maps T_PERSON to a JPA entity holding a code, a name, a department, and a count and time of
 * login errors. UserManageServiceImpl loads it by id and writes it back through BaseDao.
 */
package com.xdja.pams.bims.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "T_PERSON")
public class Person {
    @Id
    @Column(name = "ID")
    private String id;
    @Column(name = "CODE")
    private String code;
    @Column(name = "NAME")
    private String name;
    /**
     * Eager fetching loads the Department named by DEP_ID together with the person, so
     * getDepartment still works after the session that loaded the person has closed.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "DEP_ID")
    private Department department;
    /**
     * A primitive int, so on a new Person it reads 0 until it is set.
     */
    @Column(name = "ERROR_TIMES")
    private int loginErrorTimes;
    @Column(name = "LAST_ERROR_LOGIN_TIME")
    private Date lastErrorLoginTime;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public int getLoginErrorTimes() {
        return loginErrorTimes;
    }

    public void setLoginErrorTimes(int loginErrorTimes) {
        this.loginErrorTimes = loginErrorTimes;
    }

    public Date getLastErrorLoginTime() {
        return lastErrorLoginTime;
    }

    public void setLastErrorLoginTime(Date lastErrorLoginTime) {
        this.lastErrorLoginTime = lastErrorLoginTime;
    }
}
