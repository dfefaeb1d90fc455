/*
 * Spring Data repository for ThirdPartyUser rows keyed by their Integer id, with specification
 * queries also available.
 */
package cn.dravatro.thirdPart.user.dao;

import cn.dravatro.thirdPart.user.bean.ThirdPartyUser;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ThirdPartyUserDao extends JpaRepository<ThirdPartyUser, Integer>, JpaSpecificationExecutor<ThirdPartyUser> {

    /**
     * Derived query giving every row of the user across all platforms, or an empty list when there
     * are none.
     */
    public List<ThirdPartyUser> findByUserId(Integer userId);
}
