/*
 * Query parameter object: a RolesBtn that holds filter values, plus a fixed pkg string.
 */
package cn.dravatro.business.syscenter.rolesBtn.params;

import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtn;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class RolesBtnCondition extends RolesBtn {
    private final String pkg = "sys_roles_btn";
}
