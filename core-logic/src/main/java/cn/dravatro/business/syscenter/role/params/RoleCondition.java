/*
 * Role query condition whose fixed pkg value, sys_role, travels with every role query.
 */
package cn.dravatro.business.syscenter.role.params;

import cn.dravatro.business.syscenter.role.bean.Role;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class RoleCondition extends Role {

    private final String pkg = "sys_role";
}
