/*
 * Handles menu persistence and tree building. Create, update and delete requests carry entities as
 * maps, which are copied into MenuVO or Menu before being written. Save and update register a menu
 * with CAS when it has a service URL and store the resulting registry id on the row; delete
 * removes that registration. queryMenuTree reuses query with an empty MenuCondition and then nests
 * the flat result by parentCode. Every public method runs in a transaction that rolls back on any
 * exception.
 */
package cn.dravatro.business.syscenter.menu.service;

import cn.dravatro.business.auth.cas.bean.CasRegisteredInfo;
import cn.dravatro.business.auth.cas.bean.TicketParam;
import cn.dravatro.business.auth.cas.service.CasService;
import cn.dravatro.business.syscenter.menu.bean.Menu;
import cn.dravatro.business.syscenter.menu.bean.MenuVO;
import cn.dravatro.business.syscenter.menu.dao.MenuDao;
import cn.dravatro.business.syscenter.menu.params.MenuCondition;
import cn.dravatro.core.base.condition.BaseCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.jpa.tools.IdGenerator;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MenuService {

    @Resource
    private MenuDao menuDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CasService casService;

    @Resource
    private CommonService commonService;

    /**
     * Instance field shared by all calls on this service; fmtMenu sets it to 0 at each root node
     * and raises and lowers it by one around each node.
     */
    private Integer level;

    /**
     * 新增菜单
     *
     * @param in EditReq
     * @return Result
     */
    public Result save(EditReq in) {
        // Any exception in the loop, including database errors, is rethrown as
        // REGISTRY_SERVICE_FAIL, so earlier entries in the same batch roll back too.
        try {
            List<Map<String, Object>> entities = in.getEntities();
            for (Map<String, Object> menuVOMap : entities) {
                MenuVO menuVO = new MenuVO();
                ObjectUtil.copyMapPropertiesToClass(menuVOMap, menuVO);
                // Only new entries (no id) get a random 10-character code; children point at this
                // code through parentCode.
                if (menuVO.getId() == null) {
                    menuVO.setCode(StrUtil.randomKey(10));
                }
                Menu menu = new Menu();
                BeanUtils.copyProperties(menuVO, menu);
                // Runs after the copy into menu, so the registry id it assigns must be copied
                // across explicitly on the next line or a new menu would be stored without it.
                syncCasRegistryService(menuVO);
                menu.setCasRegistryServiceId(menuVO.getCasRegistryServiceId());
                menuDao.save(menu);
            }
        } catch (Exception e) {
            throw new ResultException(ResCode.REGISTRY_SERVICE_FAIL);
        }

        return Result.success();
    }

    /**
     * 修改菜单
     *
     * @param in EditReq
     * @return Result
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> menuVOMap : entities) {
            MenuVO menuVO = new MenuVO();
            ObjectUtil.copyMapPropertiesToClass(menuVOMap, menuVO);
            // Here the sync runs before the copy, so the registry id reaches menu through
            // copyProperties; unlike save, exceptions propagate unwrapped.
            syncCasRegistryService(menuVO);
            Menu menu = new Menu();
            BeanUtils.copyProperties(menuVO, menu);
            // Updates through the generic DAO by entity name "Menu", passing "id" as the key
            // field.
            baseDao.update("Menu", menu, "id");
        }
        return Result.success();
    }

    /**
     * 删除菜单
     *
     * @param in EditReq
     * @return Result
     */
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> menuVO : entities) {
            Menu menu = new Menu();
            ObjectUtil.copyMapPropertiesToClass(menuVO, menu);
            menuDao.delete(menu);
            // Uses the casRegistryServiceId from the request map, not one reloaded from the
            // database.
            casService.deleteOriginData(menu.getCasRegistryServiceId());
        }
        return Result.success();
    }

    /**
     * 查询菜单
     *
     * @param condition QueryCondition
     * @return Result
     */
    public Result query(QueryCondition condition) {
        MenuCondition menuCondition = new MenuCondition();
        // Unchecked cast; the entity must still be a Map at this point, as bound from JSON.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, menuCondition);
        // Replacing the entity with the typed condition makes it carry pkg "sys_menu" into
        // queryVO.
        condition.setEntity(menuCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(menuCondition);
        return commonService.queryVO(condition, MenuVO.class, voClassMap);
    }

    /**
     * 获取菜单
     * 该方法负责查询并组合出菜单树结构
     *
     * @return 组合好的菜单树列表
     */
    public Result queryMenuTree() {
        // 创建查询条件，默认初始化查询条件和参数
        QueryCondition queryCondition = new QueryCondition(new BaseCondition(), new MenuCondition());
        // 执行查询，并获取菜单列表
        List<MenuVO> list = (List<MenuVO>) query(queryCondition).getRoot();

        // 递归生成树结构
        List<MenuVO> resultList = fmtMenu("0", list);
        // 返回组合好的树结构列表
        return Result.success(resultList);
    }


    /*
     * 使用方法: fmtMenu("0", menuList);
     * @param code       节点编号
     * @param menuList 所有节点
     */
    private List<MenuVO> fmtMenu(String code, List<MenuVO> menuList) {
        List<MenuVO> list = new ArrayList<>();
        for (MenuVO menu : menuList) {
            // A menu with a null parentCode throws a NullPointerException here. Example: A(parent
            // "0"), B(parent A's code), C(parent "0") gives [A, C] at the root, with B under A.
            if (menu.getParentCode().equals(code)) {
                if ("0".equals(code)) {
                    level = 0;
                }
                // Scans the full list for each matched node; in the example, A gets lastLevel "0",
                // while B and C get "1".
                boolean isChildExist = menuList.stream().anyMatch(c -> c.getParentCode().equals(menu.getCode()));
                if (isChildExist) {
                    level++;
                    List<MenuVO> children = fmtMenu(menu.getCode(), menuList);
                    menu.setChildren(children);

                    menu.setLastLevel("0");
                } else {
                    level++;
                    menu.setLastLevel("1");
                }
                level--;

                list.add(menu);

            }
        }

        // Siblings keep the order of the input list.
        return list;
    }

    /**
     * 当前菜单修改完成后保存需要重新注册的系统id
     *
     * @param menu 菜单实体
     */
    private void syncCasRegistryService(MenuVO menu) {
        // Menus without a service URL skip CAS entirely and keep whatever registry id they came
        // with.
        if (StrUtil.isNotEmpty(menu.getServiceUrl())) {
            // A positive existing id is reused (15 stays 15); null or 0 gets a fresh IdGenerator
            // id, so re-saving a menu re-registers it under the same id.
            Integer registryId = menu.getCasRegistryServiceId() != null && menu.getCasRegistryServiceId() > 0 ? menu.getCasRegistryServiceId() : IdGenerator.getNextId();
            menu.setCasRegistryServiceId(registryId);
            TicketParam ticketParam = new TicketParam();
            ticketParam.setService(menu.getServiceUrl());
            ticketParam.setMenuLabel(menu.getName());
            ticketParam.setUserId(menu.getUserId());
            ticketParam.setLoginType(menu.getLoginType());
            ticketParam.setCasRegisteredInfo(new CasRegisteredInfo(registryId));
            casService.servicesRegistry(ticketParam);
        }
    }
}
