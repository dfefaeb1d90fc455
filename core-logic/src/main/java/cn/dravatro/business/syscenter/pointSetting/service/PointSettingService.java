/*
 * Writes batches of point-setting rows and runs point-setting queries, with each public method in
 * one transaction that rolls back on any Exception. save and delete fill a new PointSetting from
 * each request map and pass it to PointSettingDao. update passes that entity to BaseDao instead.
 * query wraps the filter map in a PointSettingCondition for CommonService.
 */
package cn.dravatro.business.syscenter.pointSetting.service;

import cn.dravatro.business.syscenter.pointSetting.bean.PointSetting;
import cn.dravatro.business.syscenter.pointSetting.bean.PointSettingVO;
import cn.dravatro.business.syscenter.pointSetting.dao.PointSettingDao;
import cn.dravatro.business.syscenter.pointSetting.params.PointSettingCondition;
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

@Transactional(rollbackFor = Exception.class)
@Service
public class PointSettingService {

    @Resource
    private PointSettingDao pointSettingDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    /**
     * An empty entity list returns success with no writes, and a null list throws before any
     * write.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for(Map<String, Object> pointSettingVO : entities){
            PointSetting pointSetting = new PointSetting();
            ObjectUtil.copyMapPropertiesToClass(pointSettingVO, pointSetting);
            pointSettingDao.save(pointSetting);
        }

        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for(Map<String, Object> pointSettingVO : entities){
            // Unlike the organization update, no stored row is loaded first. The object holds only
            // what the map supplies and goes to BaseDao with the entity name and "id" as the key
            // property.
            PointSetting pointSetting = new PointSetting();
            ObjectUtil.copyMapPropertiesToClass(pointSettingVO, pointSetting);
            baseDao.update("PointSetting", pointSetting, "id");
        }

        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for(Map<String, Object> pointSettingVO : entities){
            // Apart from the values copied from the map the entity is new, so the delete depends
            // on the map supplying the id.
            PointSetting pointSetting = new PointSetting();
            ObjectUtil.copyMapPropertiesToClass(pointSettingVO, pointSetting);
            pointSettingDao.delete(pointSetting);
        }

        return Result.success();
    }

    public Result query(QueryCondition condition) {

        PointSettingCondition pointSettingCondition = new PointSettingCondition();
        // 将查询条件拷贝至条件对象中
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, pointSettingCondition);
        // 重新赋值查询条件
        condition.setEntity(pointSettingCondition);
        // 从条件对象中查询对应的Class
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(pointSettingCondition);
        // 最后进行查询
        return commonService.queryVO(condition, PointSettingVO.class, voClassMap);
    }
}
