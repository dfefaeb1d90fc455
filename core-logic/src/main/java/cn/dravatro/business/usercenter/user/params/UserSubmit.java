/*
 * Request body for UserController's account endpoints, extending User with code, password,
 * login-type and openId-type fields; Lombok equality also covers the User fields.
 */
package cn.dravatro.business.usercenter.user.params;

import cn.dravatro.business.usercenter.user.bean.User;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserSubmit extends User {

    private String smsCode;

    private String emailCode;

    private String pwd;

    private String oldPwd;

    //登录类型
    private String loginType;

    //wx登录的code
    private String wxCode;

    //绑定openId的类型
    private String openIdType;

}
