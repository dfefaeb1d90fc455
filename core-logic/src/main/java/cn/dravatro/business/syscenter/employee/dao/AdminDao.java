/*
 * Spring Data repository for Admin rows keyed by Integer id, offering CRUD and Specification
 * queries.
 */
package cn.dravatro.business.syscenter.employee.dao;

import cn.dravatro.business.syscenter.employee.bean.Admin;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AdminDao extends JpaRepository<Admin,Integer>,JpaSpecificationExecutor<Admin> {
}
