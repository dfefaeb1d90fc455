/*
 * Body of setPermissions: module, menu and button link rows, with field names matching the map
 * keys getPermissions returns, so one shape serves both directions.
 */
package cn.dravatro.business.syscenter.role.params;

import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtn;
import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;
import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PermissionData {
    List<RolesModule> rolesModule;
    List<RolesMenu> rolesMenu;
    List<RolesBtn> rolesBtn;
}
