/*
 * Query filter carrying RolesMenu fields plus a fixed pkg value, filled by the service from
 * request filters.
 */
package cn.dravatro.business.syscenter.rolesMenu.params;

import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=false)
public class RolesMenuCondition extends RolesMenu {
    private final String pkg = "sys_roles_menu";
}
