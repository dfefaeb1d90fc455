/*
 * Spring Data repository for RolesModule rows keyed by Integer id, with specification queries and
 * a lookup by role code.
 */
package cn.dravatro.business.syscenter.rolesModule.dao;

import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 角色模块权限表 数据操作接口。
 *
 */
public interface RolesModuleDao extends JpaRepository<RolesModule, Integer>, JpaSpecificationExecutor<RolesModule> {
    
    /**
     * Derived query that returns every row with this roleCode, or an empty list.
     */
    List<RolesModule> findByRoleCode(String roleCode);
}
