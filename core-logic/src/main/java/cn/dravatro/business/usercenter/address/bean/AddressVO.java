package cn.dravatro.business.usercenter.address.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AddressVO extends Address {
}
