/*
 * Query filter for RolesModule that inherits every entity field as a filter value.
 */
package cn.dravatro.business.syscenter.rolesModule.params;

import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class RolesModuleCondition extends RolesModule {
    /**
     * Lombok makes only a getter for this final field, so every instance carries this value.
     */
    private final String pkg = "sys_roles_module";
}
