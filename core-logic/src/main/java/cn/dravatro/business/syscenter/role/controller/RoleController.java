/*
 * Exposes role management under /syscenter/role: creating, updating, deleting and querying roles,
 * plus reading and writing a role's menu, module and button links. Each handler binds the JSON
 * body and passes it straight to RoleService, returning its Result unchanged, so all checks and
 * persistence happen there. Edit requests carry a list of entity maps in EditReq, and lookups take
 * only a roleCode from the body.
 */
package cn.dravatro.business.syscenter.role.controller;

import cn.dravatro.business.syscenter.role.params.PermissionData;
import cn.dravatro.business.syscenter.role.service.RoleService;
import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;
import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 角色Controller
 *
 */
@Controller
@RequestMapping(value = "/syscenter/role")
public class RoleController implements BaseController {

    /**
     * The single service that does the work for every endpoint; the controller keeps no state of
     * its own.
     */
    @Resource
    private RoleService roleService;

    /**
     * 新增角色
     *
     * @param in 入参
     * @return 结果
     */
    @PostMapping(value = "create")
    public Result create(@RequestBody EditReq in) {
        // The service decides by id: a map without an id gets a fresh role code before it is
        // saved.
        return roleService.save(in);
    }

    /**
     * 更新角色
     *
     * @param in 入参
     * @return 结果
     */
    @PutMapping(value = "update")
    public Result update(@RequestBody EditReq in) {
        return roleService.update(in);
    }

    /**
     * 删除角色
     *
     * @param in 入参
     * @return 结果
     */
    @DeleteMapping(value = "delete")
    public Result delete(@RequestBody EditReq in) {
        // Delete reads its role list from the request body, so clients must send a body with the
        // DELETE request.
        return roleService.delete(in);
    }

    /**
     * 查询角色
     *
     * @param condition 条件
     * @return 结果
     */
    @PostMapping(value = "query")
    public Result query(@RequestBody QueryCondition condition) {
        return roleService.query(condition);
    }

    /**
     * 设置角色菜单
     *
     * @param in 入参
     * @return 结果
     */
    @PostMapping(value = "setRolesMenu")
    public Result setRolesMenu(@RequestBody EditReq in) {
        return roleService.setRolesMenu(in);
    }

    /**
     * 获取角色菜单
     *
     * @param rolesMenu 入参
     * @return 结果
     */
    @PostMapping(value = "getRolesMenu")
    public Result getRolesMenu(@RequestBody RolesMenu rolesMenu) {
        // Only roleCode is read from the bound RolesMenu; any other fields in the body are
        // ignored.
        return roleService.getRolesMenu(rolesMenu.getRoleCode());
    }

    /**
     * 设置角色模块
     *
     * @param in 入参
     * @return 结果
     */
    @PostMapping(value = "setRolesModule")
    public Result setRolesModule(@RequestBody EditReq in) {
        return roleService.setRolesModule(in);
    }

    /**
     * 获取角色模块
     *
     * @param rolesModule 入参
     * @return 结果
     */
    @PostMapping(value = "getRolesModule")
    public Result getRolesModule(@RequestBody RolesModule rolesModule) {
        // Follows the same pattern as getRolesMenu but binds a RolesModule; only its roleCode
        // reaches the service.
        return roleService.getRolesModule(rolesModule.getRoleCode());
    }
    /**
     * 根据角色获取权限数据
     *
     * @param rolesMenu 入参
     * @return 结果
     */
    @PostMapping(value = "getPermissions")
    public Result getPermissions(@RequestBody RolesMenu rolesMenu) {
        // Binds a RolesMenu only to carry roleCode; the service returns the module, menu and
        // button links of that role together.
        return roleService.getPermissions(rolesMenu.getRoleCode());
    }

    /**
     * 设置权限数据
     *
     * @param permissionData 权限数据
     * @return 结果
     */
    @PutMapping(value = "setPermissions")
    public Result setPermissions(@RequestBody PermissionData permissionData) {
        // Takes the same three link lists that getPermissions returns; empty lists are not
        // written.
        return roleService.setPermissions(permissionData);
    }
}
