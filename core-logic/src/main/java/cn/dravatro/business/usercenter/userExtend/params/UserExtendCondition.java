/*
 * Query-condition form of UserExtend that carries the fixed table name user_user_extend in pkg.
 */
package cn.dravatro.business.usercenter.userExtend.params;

import cn.dravatro.business.usercenter.userExtend.bean.UserExtend;

import lombok.Data;

@Data
public class UserExtendCondition extends UserExtend {

    private final String pkg = "user_user_extend";
}
