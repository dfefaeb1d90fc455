/*
 * Batch create, update, delete and query for role-module permission rows. Each write method walks
 * EditReq.getEntities(), turns each map into a RolesModule with ObjectUtil and hands it to
 * RolesModuleDao. Query swaps the QueryCondition's map entity for a RolesModuleCondition and
 * passes it to CommonService. The class-level transaction rolls back on any Exception, so one
 * failing entry undoes the whole batch.
 */
package cn.dravatro.business.syscenter.rolesModule.service;

import cn.dravatro.business.syscenter.rolesModule.bean.RolesModule;
import cn.dravatro.business.syscenter.rolesModule.bean.RolesModuleVO;
import cn.dravatro.business.syscenter.rolesModule.dao.RolesModuleDao;
import cn.dravatro.business.syscenter.rolesModule.params.RolesModuleCondition;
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

/**
 * 角色模块权限表 服务层实现。
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class RolesModuleService {

    @Resource
    private RolesModuleDao rolesModuleDao;

    @Resource
    private BaseDao baseDao;
    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> vo : entities) {
            // Each map becomes a fresh entity, so save inserts it, or merges it when the map
            // carries an id.
            RolesModule rolesModule = new RolesModule();
            ObjectUtil.copyMapPropertiesToClass(vo, rolesModule);
            rolesModuleDao.save(rolesModule);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> vo : entities) {
            // The id entry must be an Integer. A missing row throws NoSuchElementException, which
            // rolls back the entries already handled.
            RolesModule rolesModule = rolesModuleDao.findById((Integer) vo.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(vo, rolesModule);
            rolesModuleDao.save(rolesModule);
            // 如果有需要先保存再复杂关联更新可这样调用
            baseDao.update("RolesModule", rolesModule, "id");
        }
        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> vo : entities) {
            RolesModule rolesModule = new RolesModule();
            ObjectUtil.copyMapPropertiesToClass(vo, rolesModule);
            // The repository matches the row to remove by the id copied from the map.
            rolesModuleDao.delete(rolesModule);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        RolesModuleCondition rolesModuleCondition = new RolesModuleCondition();
        @SuppressWarnings("unchecked")
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, rolesModuleCondition);
        // The caller's map is replaced in place, so the same condition can't be passed here twice:
        // the cast above would then fail.
        condition.setEntity(rolesModuleCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(rolesModuleCondition);
        return commonService.queryVO(condition, RolesModuleVO.class, voClassMap);
    }
}
