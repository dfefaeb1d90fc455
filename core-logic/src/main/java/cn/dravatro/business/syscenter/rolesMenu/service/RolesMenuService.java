/*
 * Handles batch create, update, delete and query for role-menu records, with one transaction per
 * call. Each write method walks the request's entity maps, copies each map onto a new RolesMenu
 * and persists it. Because rollback covers any exception, a failure part-way through a batch also
 * undoes the items already written in that call. A query turns the request's filter map into a
 * RolesMenuCondition and passes it to CommonService to get RolesMenuVO results.
 */
package cn.dravatro.business.syscenter.rolesMenu.service;

import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenu;
import cn.dravatro.business.syscenter.rolesMenu.bean.RolesMenuVO;
import cn.dravatro.business.syscenter.rolesMenu.dao.RolesMenuDao;
import cn.dravatro.business.syscenter.rolesMenu.params.RolesMenuCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class RolesMenuService {

    @Resource
    private RolesMenuDao rolesMenuDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        // An empty entities list writes nothing but still returns success.
        for (Map<String, Object> rolesMenuVO : entities) {
            RolesMenu rolesMenu = new RolesMenu();
            ObjectUtil.copyMapPropertiesToClass(rolesMenuVO, rolesMenu);
            rolesMenuDao.save(rolesMenu);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesMenuVO : entities) {
            RolesMenu rolesMenu = new RolesMenu();
            ObjectUtil.copyMapPropertiesToClass(rolesMenuVO, rolesMenu);
            // Unlike create, updates go through BaseDao by entity name, with id as the key column.
            baseDao.update("RolesMenu",rolesMenu,"id");
        }
        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesMenuVO : entities){
            RolesMenu rolesMenu = new RolesMenu();
            ObjectUtil.copyMapPropertiesToClass(rolesMenuVO, rolesMenu);
            // The entity is built fresh from the map, so the map must carry the id JPA uses to
            // find the row.
            rolesMenuDao.delete(rolesMenu);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        RolesMenuCondition rolesMenuCondition = new RolesMenuCondition();
        ObjectUtil.copyMapPropertiesToClass((Map<String, Object>) condition.getEntity(),rolesMenuCondition);
        // The typed condition replaces the raw filter map on the QueryCondition that queryVO
        // receives.
        condition.setEntity(rolesMenuCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(rolesMenuCondition);
        return commonService.queryVO(condition, RolesMenuVO.class, voClassMap);
    }
}
