/*
 * Spring Data repository for Address keyed by Integer id, with specification queries and one
 * derived finder that filters on user id and default flag.
 */
package cn.dravatro.business.usercenter.address.dao;

import cn.dravatro.business.usercenter.address.bean.Address;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AddressDao extends JpaRepository<Address, Integer>,
                                JpaSpecificationExecutor<Address> {

  /**
   * 根据用户id和地址状态查询地址信息
   */
  List<Address> findAddressByUserIdAndUseState(Integer userId, String useState);

}
