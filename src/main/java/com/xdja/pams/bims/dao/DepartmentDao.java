package com.xdja.pams.bims.dao;

import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.common.util.Page;

import java.util.List;

public interface DepartmentDao {

    /** Runs the count into page's total, then returns that page of the SQL's t_department rows. */
    List<Department> queryDepartmentListBySql(String countSql, String sql, Object[] values, Page page);
}
