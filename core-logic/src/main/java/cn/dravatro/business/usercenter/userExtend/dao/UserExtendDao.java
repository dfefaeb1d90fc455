/*
 * Spring Data repository for UserExtend keyed by Integer. Its derived finders look up rows by id
 * or user id lists, and the exists methods test whether an open id value is already stored.
 */
package cn.dravatro.business.usercenter.userExtend.dao;

import cn.dravatro.business.usercenter.userExtend.bean.UserExtend;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserExtendDao extends JpaRepository<UserExtend, Integer>, JpaSpecificationExecutor<UserExtend> {

    public List<UserExtend> findByIdIn(List<Integer> ids);

    public List<UserExtend> findByUserId(Integer userId);

    public List<UserExtend> findByUserIdIn(List<Integer> userIds);

    public Boolean existsByWxMpOpenid(String wxMpOpenid);

    public Boolean existsByWxMiniOpenid(String wxMiniOpenid);
}
