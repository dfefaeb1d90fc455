/*
 * Spring Data JPA repository for RolesBtn keyed by an Integer id, giving CRUD plus
 * Specification-based queries.
 */
package cn.dravatro.business.syscenter.rolesBtn.dao;

import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtn;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface RolesBtnDao extends JpaRepository<RolesBtn, Integer>, JpaSpecificationExecutor<RolesBtn> {
    /**
     * Derived query that returns every row whose roleCode equals the argument, or an empty list
     * when none match.
     */
    List<RolesBtn> findByRoleCode(String roleCode);
}
