/*
 * Sign-in query condition that carries every SignIn field plus a fixed, read-only pkg value.
 */
package cn.dravatro.business.usercenter.signIn.params;

import cn.dravatro.business.usercenter.signIn.bean.SignIn;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @describe 签到表-查询
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SignInCondition extends SignIn {

    private final String pkg = "user_sign_in";
}
