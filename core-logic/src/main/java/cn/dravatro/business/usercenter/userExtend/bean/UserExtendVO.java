package cn.dravatro.business.usercenter.userExtend.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserExtendVO extends UserExtend {
}
