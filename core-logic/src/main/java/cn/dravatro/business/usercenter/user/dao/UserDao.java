/*
 * Spring Data JPA repository for User keyed by Integer id, adding derived lookups.
 */
package cn.dravatro.business.usercenter.user.dao;

import cn.dravatro.business.usercenter.user.bean.User;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserDao extends JpaRepository<User, Integer> , JpaSpecificationExecutor<User> {

    List<User> findByIdIn(List<Integer> ids);

    /**
     * Returns a list, so callers must handle zero or several users sharing one tel.
     */
    List<User> findByTel(String tel);
}
