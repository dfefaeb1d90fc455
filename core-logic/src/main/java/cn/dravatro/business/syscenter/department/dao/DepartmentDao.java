/*
 * Spring Data repository for Department with Integer ids, giving CRUD and Specification queries
 * without custom methods.
 */
package cn.dravatro.business.syscenter.department.dao;

import cn.dravatro.business.syscenter.department.bean.Department;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface DepartmentDao extends JpaRepository<Department, Integer>, JpaSpecificationExecutor<Department> {
}
