/*
 * Spring Data JPA repository for modules keyed by an Integer id; the service uses findByParentId
 * to walk the tree when deleting.
 */
package cn.dravatro.business.syscenter.bizModule.dao;

import cn.dravatro.business.syscenter.bizModule.bean.BizModule;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * (BizModule)表数据库访问层
 */
public interface BizModuleDao extends JpaRepository<BizModule, Integer>, JpaSpecificationExecutor<BizModule> {

    /**
     * 根据父id查询
     */
    List<BizModule> findByParentId(Integer parentId);

    /**
     * Returns the modules whose code is in the given list.
     */
    List<BizModule> findByCodeIn(List<String> codes);
}
