/*
 * Address query filter that adds a fixed table tag, pkg.
 */
package cn.dravatro.business.usercenter.address.params;

import cn.dravatro.business.usercenter.address.bean.Address;

import lombok.Data;

@Data
public class AddressCondition extends Address {
  private final String pkg = "user_address";


}
