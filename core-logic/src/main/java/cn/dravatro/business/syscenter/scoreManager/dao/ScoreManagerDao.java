/*
 * Repository for ScoreManager rows keyed by Integer id.
 */
package cn.dravatro.business.syscenter.scoreManager.dao;

import cn.dravatro.business.syscenter.scoreManager.bean.ScoreManager;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

/**
 * 分数管理 数据操作接口。
 *
 */
public interface ScoreManagerDao extends JpaRepository<ScoreManager, Integer>, JpaSpecificationExecutor<ScoreManager> {

    /**
     * JPQL SUM returns null, not zero, when no row has the given bizModule.
     */
    @Query("SELECT SUM(s.totalRate) AS total FROM ScoreManager s WHERE s.bizModule = :bizModule")
    Double sumTotalRate(String bizModule);

    /**
     * Ids with no row are skipped, so the list can be shorter than the input.
     */
    List<ScoreManager> findByIdIn(List<Integer> ids);
}
