/*
 * Spring Data JPA repository for SignInStatistics keyed by Integer id, with specification queries.
 */
package cn.dravatro.business.usercenter.signInStatistics.dao;

import cn.dravatro.business.usercenter.signInStatistics.bean.SignInStatistics;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SignInStatisticsDao extends JpaRepository<SignInStatistics, Integer> , JpaSpecificationExecutor<SignInStatistics> {

    /**
     * Derived query returning the rows whose id appears in the list.
     */
    List<SignInStatistics> findByIdIn(List<Integer> ids);
}
