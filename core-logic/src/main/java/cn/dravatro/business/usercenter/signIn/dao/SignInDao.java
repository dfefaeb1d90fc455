/*
 * Spring Data JPA repository for SignIn rows keyed by Integer id, with derived finders and one
 * JPQL query used to fetch a user's sign-ins for a day or a week.
 */
package cn.dravatro.business.usercenter.signIn.dao;

import cn.dravatro.business.usercenter.signIn.bean.SignIn;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface SignInDao extends JpaRepository<SignIn, Integer>, JpaSpecificationExecutor<SignIn> {

    List<SignIn> findByIdIn(List<Integer> ids);

    List<SignIn> findBySignDateBetweenAndUserId(Timestamp beginTime, Timestamp endTime, Integer userId);

    /**
     * Both bounds are inclusive. The named parameters bind by method parameter name, so renaming a
     * parameter breaks the query.
     */
    @Query(value = "FROM SignIn " +
            "WHERE signDate >= :monday " +
            "AND signDate <= :sunday " +
            "AND userId = :userId")
    List<SignIn> queryWeekData(Timestamp monday, Timestamp sunday, Integer userId);
}
