/*
 * Spring Data repository for Employee rows keyed by Integer id, with CRUD, Specification queries
 * and one derived lookup that can match any of three login identifiers.
 */
package cn.dravatro.business.syscenter.employee.dao;

import cn.dravatro.business.syscenter.employee.bean.Employee;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface EmployeeDao extends JpaRepository<Employee,Integer>,JpaSpecificationExecutor<Employee> {
    /**
     * Derived query that returns employees whose account equals the first argument, or whose tel
     * equals the second, or whose email equals the third.
     */
    List<Employee> findByAccountOrTelOrEmail(String account, String tel, String email);



}
