/*
 * Pages t_department rows through the static page and bind helpers of BaseDaoImpl, using the
 * Hibernate session bound to the current transaction. The class-level @Transactional is what gives
 * getCurrentSession a session to return.
 */
package com.xdja.pams.bims.dao.impl;

import com.xdja.pams.bims.dao.DepartmentDao;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.common.util.Page;

import static com.xdja.pams.common.basedao.impl.BaseDaoImpl.bind;
import static com.xdja.pams.common.basedao.impl.BaseDaoImpl.page;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class DepartmentDaoImpl implements DepartmentDao {

    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public List<Department> queryDepartmentListBySql(String countSql, String sql, Object[] values, Page page) {
        Session session = sessionFactory.getCurrentSession();
        // Passing the entity class makes Hibernate map each row's columns onto Department. The
        // same values fill both the row query and the count, so both SQL strings need the same ?
        // marks in the same order.
        return page(session, countSql, bind(session.createNativeQuery(sql, Department.class), values), values, page);
    }
}
