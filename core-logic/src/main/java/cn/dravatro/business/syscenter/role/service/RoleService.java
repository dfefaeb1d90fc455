/*
 * Carries out role operations for RoleController. Edit requests arrive as lists of maps, and each
 * map is copied into a new entity and saved one at a time, while reads look links up by role code.
 * Roles are written through RoleDao, except updates, which go through BaseDao by id, and menu,
 * module and button links each have their own Dao. The class-level transaction wraps each public
 * method, so a failure on any entity of a batch, checked exceptions included, rolls back the ones
 * already saved in that call.
 */
package cn.dravatro.business.syscenter.role.service;

import cn.dravatro.business.syscenter.role.bean.Role;
import cn.dravatro.business.syscenter.role.bean.RoleVO;
import cn.dravatro.business.syscenter.role.dao.RoleDao;
import cn.dravatro.business.syscenter.role.params.PermissionData;
import cn.dravatro.business.syscenter.role.params.RoleCondition;
import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtn;
import cn.dravatro.business.syscenter.rolesBtn.dao.RolesBtnDao;
import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;
import cn.dravatro.business.syscenter.rolesMenu.dao.RolesMenuDao;
import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;
import cn.dravatro.business.syscenter.rolesModule.dao.RolesModuleDao;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色Service
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class RoleService {

    /**
     * Used for creating and deleting roles; updates go through baseDao instead.
     */
    @Resource
    private RoleDao roleDao;

    @Resource
    private RolesMenuDao rolesMenuDao;

    @Resource
    private RolesModuleDao rolesModuleDao;

    @Resource
    private RolesBtnDao rolesBtnDao;

    /**
     * Generic Dao called by entity name; update passes "Role" and keys the row by "id".
     */
    @Resource
    private BaseDao baseDao;

    /**
     * Runs the VO query once query has built the typed condition.
     */
    @Resource
    private CommonService commonService;

    /**
     * 新增角色
     *
     * @param in 角色编辑请求
     * @return 结果
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> roleVO : entities) {
            Role role = new Role();
            ObjectUtil.copyMapPropertiesToClass(roleVO,role);
            // id为空时视为新增
            if (role.getId() == null) {
                // 生成角色编码
                role.setCode(StrUtil.randomKey(10));
            }
            // A role that arrives with an id skips code generation and keeps whatever code its map
            // carries.
            roleDao.save(role);
        }
        return Result.success();
    }

    /**
     * 更新角色
     *
     * @param in 角色编辑请求
     * @return 结果
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> roleVO : entities) {
            Role role = new Role();
            ObjectUtil.copyMapPropertiesToClass(roleVO,role);
            // The Role is rebuilt from the map rather than loaded first, so what gets written
            // depends on which fields the map supplies and on how BaseDao treats the unset ones.
            baseDao.update("Role",role,"id");
        }
        return Result.success();
    }

    /**
     * 删除角色
     *
     * @param in 角色编辑请求
     * @return 结果
     */
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> roleVO : entities) {
            Role role = new Role();
            ObjectUtil.copyMapPropertiesToClass(roleVO,role);
            // Only the role row is removed; this method leaves the menu, module and button link
            // rows that carry its code untouched.
            roleDao.delete(role);
        }
        return Result.success();
    }

    /**
     * 查询角色
     *
     * @param condition 查询条件
     * @return 结果
     */
    public Result query(QueryCondition condition) {
        RoleCondition roleCondition = new RoleCondition();
        // The JSON entity arrives as a map; it is copied into a RoleCondition and put back, so the
        // query sees a typed condition carrying pkg sys_role.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, roleCondition);
        condition.setEntity(roleCondition);
        // The VO class map is derived from the filled condition and passed to queryVO, with RoleVO
        // as the row type.
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(roleCondition);
        return commonService.queryVO(condition, RoleVO.class, voClassMap);
    }

    /**
     * 设置角色菜单
     *
     * @param in 角色编辑请求
     * @return 结果
     */
    public Result setRolesMenu(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesMenuVO : entities) {
            RolesMenu rolesMenu = new RolesMenu();
            ObjectUtil.copyMapPropertiesToClass(rolesMenuVO, rolesMenu);
            // Rows are saved one by one, and the role's existing links are not removed first, so
            // links missing from the request stay in place.
            rolesMenuDao.save(rolesMenu);
        }
        return Result.success();
    }

    /**
     * 获取角色菜单
     *
     * @param roleCode 角色编码
     * @return 结果
     */
    public Result getRolesMenu(String roleCode) {
        // A role code with no links still returns success.
        List<RolesMenu> rolesMenus = rolesMenuDao.findByRoleCode(roleCode);
        return Result.success(rolesMenus);
    }

    /**
     * 设置角色模块
     *
     * @param in 角色编辑请求
     * @return 结果
     */
    public Result setRolesModule(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesModuleVO : entities) {
            RolesModule rolesModule = new RolesModule();
            ObjectUtil.copyMapPropertiesToClass(rolesModuleVO, rolesModule);
            // As in setRolesMenu, this adds or merges links and never clears earlier ones.
            rolesModuleDao.save(rolesModule);
        }
        return Result.success();
    }

    /**
     * 获取角色模块
     *
     * @param roleCode 角色编码
     * @return 结果
     */
    public Result getRolesModule(String roleCode) {
        List<RolesModule> rolesModules = rolesModuleDao.findByRoleCode(roleCode);
        return Result.success(rolesModules);
    }

    /**
     * 根据角色获取权限数据
     *
     * @param roleCode 角色编码
     * @return 权限数据
     */
    public Result getPermissions(String roleCode) {
        List<RolesModule> rolesModules = rolesModuleDao.findByRoleCode(roleCode);
        List<RolesMenu> rolesMenus = rolesMenuDao.findByRoleCode(roleCode);
        List<RolesBtn> rolesBtns = rolesBtnDao.findByRoleCode(roleCode);
        // The keys match the PermissionData field names, so the returned map can be edited and
        // sent back to setPermissions unchanged.
        Map<String,Object> map = new HashMap<String,Object>(){
            {
                put("rolesModule",rolesModules);
                put("rolesMenu",rolesMenus);
                put("rolesBtn",rolesBtns);
            }
        };
        return Result.success(map);
    }
    /**
     * 设置权限数据
     *
     * @param permissionData 权限数据
     * @return 结果
     */
    public Result setPermissions(PermissionData permissionData) {
        List<RolesModule> rolesModules = permissionData.getRolesModule();
        List<RolesMenu> rolesMenus = permissionData.getRolesMenu();
        List<RolesBtn> rolesBtns = permissionData.getRolesBtn();
        // A list that ArrayUtil.isNotEmpty rejects is skipped, leaving that kind of link
        // untouched. All three saveAll calls share one transaction, so a failing button save also
        // undoes the module and menu saves.
        if (ArrayUtil.isNotEmpty(rolesModules)) {
            rolesModuleDao.saveAll(rolesModules);
        }
        if (ArrayUtil.isNotEmpty(rolesMenus)) {
            rolesMenuDao.saveAll(rolesMenus);
        }
        if (ArrayUtil.isNotEmpty(rolesBtns)) {
            rolesBtnDao.saveAll(rolesBtns);
        }
        return Result.success();
    }
}
