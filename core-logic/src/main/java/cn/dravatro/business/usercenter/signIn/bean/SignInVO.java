package cn.dravatro.business.usercenter.signIn.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SignInVO extends SignIn {
}
