/*
 * Runs native SQL and HQL through the session bound to the current transaction, which the
 * class-level @Transactional supplies. Row reads go through query, which binds values and, when a
 * class is given, maps the columns onto that class. Paged reads add page, which counts the rows
 * first and then fetches one window of them. DepartmentDaoImpl also calls the static bind and page
 * directly, with its own session.
 */
package com.xdja.pams.common.basedao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class BaseDaoImpl implements BaseDao {

    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public <T> List<T> getListBySQL(String sql, String[] values, Class<?> cls) {
        return this.<T>query(sql, values, cls).list();
    }

    @Override
    public <T> List<T> getListBySQL(String countSql, String sql, String[] values, Page page, Class<?> cls) {
        return page(sessionFactory.getCurrentSession(), countSql, this.<T>query(sql, values, cls), values, page);
    }

    @SuppressWarnings("unchecked")
    private <T> NativeQuery<T> query(String sql, String[] values, Class<?> cls) {
        // Without a result class, each row comes back as an Object[], or as the bare value when
        // the SQL selects a single column.
        NativeQuery<T> query = bind(sessionFactory.getCurrentSession().createNativeQuery(sql), values);
        if (cls != null) {
            // aliasToBean matches each column alias to a property of cls by name, so every alias
            // must spell the property exactly, case included.
            query.setResultTransformer(Transformers.aliasToBean(cls));
        }
        return query;
    }

    /** Runs the count into page's total, then returns that page of the query's rows. */
    public static <T> List<T> page(Session session, String countSql, NativeQuery<T> query, Object[] values, Page page) {
        // The count runs with the same values as the row query. Its single result is read as a
        // Number because the exact numeric type depends on the database.
        Number total = (Number) bind(session.createNativeQuery(countSql), values).uniqueResult();
        page.setTotal(total.intValue());
        // Example: pageNo 3 with pageSize 10 skips 20 rows and returns at most 10, which are rows
        // 21 to 30.
        return query.setFirstResult((page.getPageNo() - 1) * page.getPageSize()).setMaxResults(page.getPageSize()).list();
    }

    /**
     * Binds the values to the query's ? marks in order. Hibernate 5.2 counts the ? marks of SQL
     * from 1 and those of HQL from 0.
     */
    public static <Q extends Query<?>> Q bind(Q query, Object[] values) {
        // With values {"a", "b"}, a native query gets a at position 1 and b at 2, while an HQL
        // query gets a at 0 and b at 1.
        int first = query instanceof NativeQuery ? 1 : 0;
        // A null values array binds nothing and leaves the query as it was written.
        for (int i = 0; values != null && i < values.length; i++) {
            query.setParameter(first + i, values[i]);
        }
        return query;
    }

    @Override
    public int updateBySql(String sql, String[] values) {
        return bind(sessionFactory.getCurrentSession().createNativeQuery(sql), values).executeUpdate();
    }

    @Override
    public void create(Object obj) {
        sessionFactory.getCurrentSession().save(obj);
    }

    @Override
    public void update(Object obj) {
        sessionFactory.getCurrentSession().update(obj);
    }

    @Override
    public void delete(Object obj) {
        sessionFactory.getCurrentSession().delete(obj);
    }

    @Override
    public Object getObjectById(Class<?> cls, String id) {
        return sessionFactory.getCurrentSession().get(cls, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> getListByHQL(String hql, String[] values) {
        return bind(sessionFactory.getCurrentSession().createQuery(hql), values).list();
    }
}
