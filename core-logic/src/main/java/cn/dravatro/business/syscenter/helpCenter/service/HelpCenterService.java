/*
 * Runs the help center operations. Create, update and delete walk the request's list of maps, copy
 * each into a fresh HelpCenter and write it one row at a time; query turns the filter map into a
 * HelpCenterCondition for CommonService. The class-wide transaction rolls back on any exception,
 * checked ones included, so one failing entry undoes earlier entries in the same call.
 */
package cn.dravatro.business.syscenter.helpCenter.service;

import cn.dravatro.business.syscenter.helpCenter.bean.HelpCenter;
import cn.dravatro.business.syscenter.helpCenter.bean.HelpCenterVO;
import cn.dravatro.business.syscenter.helpCenter.dao.HelpCenterDao;
import cn.dravatro.business.syscenter.helpCenter.params.HelpCenterCondition;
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
 * @description: 帮助中心
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class HelpCenterService {

    @Resource
    private HelpCenterDao helpCenterDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> helpCenterVO : entities) {
            HelpCenter helpCenter = new HelpCenter();
            ObjectUtil.copyMapPropertiesToClass(helpCenterVO, helpCenter);
            helpCenterDao.save(helpCenter);
        }

        // An empty entity list writes nothing yet still reports success.
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> helpCenterVO : entities) {
            HelpCenter helpCenter = new HelpCenter();
            ObjectUtil.copyMapPropertiesToClass(helpCenterVO, helpCenter);
            // BaseDao is given id as the key field, so each map must carry the id of the row to
            // change.
            baseDao.update("HelpCenter", helpCenter, "id");
        }

        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> helpCenterVO : entities) {
            HelpCenter helpCenter = new HelpCenter();
            ObjectUtil.copyMapPropertiesToClass(helpCenterVO, helpCenter);
            helpCenterDao.delete(helpCenter);
        }

        return Result.success();
    }

    public Result query(QueryCondition condition) {
        HelpCenterCondition  helpCenterCondition = new HelpCenterCondition();

        // Raw cast: the request's entity must arrive as a JSON object, or this throws
        // ClassCastException.
        Map<String, Object> entity = (Map) condition.getEntity();

        ObjectUtil.copyMapPropertiesToClass(entity, helpCenterCondition);
        // The typed condition, pkg included, replaces the raw map before the VO class map is built
        // and queryVO reads it.
        condition.setEntity(helpCenterCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(helpCenterCondition);
        return commonService.queryVO(condition, HelpCenterVO.class, voClassMap);
    }

}
