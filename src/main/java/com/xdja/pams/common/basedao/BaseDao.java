package com.xdja.pams.common.basedao;

import com.xdja.pams.common.util.Page;

import java.util.List;

/** Hibernate access shared by the DAOs. Query values bind to JDBC-style ? marks in order. */
public interface BaseDao {

    /** Rows mapped to the class by column alias; a null class gives the raw values. */
    <T> List<T> getListBySQL(String sql, String[] values, Class<?> cls);

    /** Runs the count into page's total, then returns the page's rows, as above. */
    <T> List<T> getListBySQL(String countSql, String sql, String[] values, Page page, Class<?> cls);

    int updateBySql(String sql, String[] values);

    void create(Object obj);

    void update(Object obj);

    void delete(Object obj);

    Object getObjectById(Class<?> cls, String id);

    <T> List<T> getListByHQL(String hql, String[] values);
}
