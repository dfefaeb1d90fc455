/*
 * Spring Data JPA repository for RolesMenu rows keyed by Integer, supporting specification queries
 * and a derived lookup by role code.
 */
package cn.dravatro.business.syscenter.rolesMenu.dao;

import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RolesMenuDao extends JpaRepository<RolesMenu,Integer>,JpaSpecificationExecutor<RolesMenu> {

    List<RolesMenu> findByRoleCode(String roleCode);
}
