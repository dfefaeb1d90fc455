/*
 * Runs create, update, delete and query for role-button permission rows. The class-level
 * @Transactional wraps each public call in one transaction and rolls it back on any Exception,
 * checked or not. Each write copies every map in EditReq.entities into a fresh RolesBtn with
 * ObjectUtil.copyMapPropertiesToClass and then persists it, so a failure on a later row undoes the
 * earlier rows. Query turns the incoming entity map into a RolesBtnCondition and hands it to
 * CommonService.queryVO, asking for RolesBtnVO results.
 */
package cn.dravatro.business.syscenter.rolesBtn.service;

import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtn;
import cn.dravatro.business.syscenter.rolesBtn.bean.RolesBtnVO;
import cn.dravatro.business.syscenter.rolesBtn.dao.RolesBtnDao;
import cn.dravatro.business.syscenter.rolesBtn.params.RolesBtnCondition;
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
public class RolesBtnService {
    @Resource
    private RolesBtnDao rolesBtnDao;
    @Resource
    private BaseDao baseDao;
    @Resource
    private CommonService commonService;

    /**
     * Saves one entity per map. An empty entities list saves nothing and still returns success.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesBtnVO : entities) {
            RolesBtn rolesBtn = new RolesBtn();
            ObjectUtil.copyMapPropertiesToClass(rolesBtnVO, rolesBtn);
            rolesBtnDao.save(rolesBtn);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesBtnVO : entities) {
            RolesBtn rolesBtn = new RolesBtn();
            ObjectUtil.copyMapPropertiesToClass(rolesBtnVO, rolesBtn);
            // BaseDao receives the entity name "RolesBtn", the built object and the field name
            // "id".
            baseDao.update("RolesBtn", rolesBtn, "id");
        }
        return Result.success();
    }

    /**
     * Spring Data's delete finds the row by the entity's id, so each map must carry the id of the
     * row to remove.
     */
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> rolesBtnVO : entities) {
            RolesBtn rolesBtn = new RolesBtn();
            ObjectUtil.copyMapPropertiesToClass(rolesBtnVO, rolesBtn);
            rolesBtnDao.delete(rolesBtn);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        RolesBtnCondition rolesBtnCondition = new RolesBtnCondition();
        // This unchecked cast expects the request to deliver the entity as a map. The typed
        // condition then replaces that map on the same QueryCondition before the query runs.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, rolesBtnCondition);
        condition.setEntity(rolesBtnCondition);
        // The map is built from the filled condition object and passed to CommonService together
        // with the result type.
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(rolesBtnCondition);
        return commonService.queryVO(condition, RolesBtnVO.class, voClassMap);
    }
}
