/*
 * Spring Data JPA repository for Menu rows keyed by an Integer id. Besides the inherited CRUD and
 * Specification-based filtering, it adds a JPQL maximum over casRegistryServiceId and two derived
 * lookups by a list of codes and by business module code.
 */
package cn.dravatro.business.syscenter.menu.dao;

import cn.dravatro.business.syscenter.menu.bean.Menu;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

/**
 * JpaSpecificationExecutor lets callers pass dynamic Specification filters.
 */
public interface MenuDao extends JpaRepository<Menu, Integer>, JpaSpecificationExecutor<Menu> {
    /**
     * 获取最大的casRegistryServiceId
     *
     * @return Integer
     */
    @Query("SELECT MAX(m.casRegistryServiceId) FROM Menu m")
    Integer getMaxCasRegistryServiceId();


    /**
     * 根据编号查询
     *
     * @param codes List<String>
     * @return List<Menu>
     */
    List<Menu> findByCodeIn(List<String> codes);


    /**
     * 根据模块编号查找菜单
     *
     * @param bizModuleCode String
     * @return List<Menu>
     */
    List<Menu> findByBizModuleCode(String bizModuleCode);

}
