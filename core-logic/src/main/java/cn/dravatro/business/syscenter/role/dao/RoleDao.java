package cn.dravatro.business.syscenter.role.dao;

import cn.dravatro.business.syscenter.role.bean.Role;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 角色Dao
 *
 */
public interface RoleDao extends JpaRepository<Role, Integer>, JpaSpecificationExecutor<Role> {

}
