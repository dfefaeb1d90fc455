/*
 * Query filter for User with a fixed pkg string and a settable pkg_userExtend; equality also
 * compares the inherited User fields.
 */
package cn.dravatro.business.usercenter.user.params;

import cn.dravatro.business.usercenter.user.bean.User;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserCondition extends User {
    private final String pkg = "user_user";

    private String pkg_userExtend;
}
