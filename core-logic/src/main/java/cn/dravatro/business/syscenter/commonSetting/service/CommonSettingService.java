/*
 * Handles create, update, delete and query for common settings. Each write walks the entity maps
 * of an EditReq and saves them one at a time through CommonSettingDao. Queries turn the condition
 * map into a CommonSettingCondition, and CommonService builds CommonSettingVO results from it.
 * queryChildrenByParentTag reuses query and returns the first match's children.
 */
package cn.dravatro.business.syscenter.commonSetting.service;

import cn.dravatro.business.syscenter.commonSetting.bean.CommonSetting;
import cn.dravatro.business.syscenter.commonSetting.bean.CommonSettingVO;
import cn.dravatro.business.syscenter.commonSetting.dao.CommonSettingDao;
import cn.dravatro.business.syscenter.commonSetting.params.CommonSettingCondition;
import cn.dravatro.core.base.condition.BaseCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one transaction that rolls back on any exception, so one failing map
 * undoes the rows already written in that call.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CommonSettingService {
    @Resource
    private CommonSettingDao commonSettingDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> commonSettingVO : entities) {

            CommonSetting commonSetting = new CommonSetting();
            // Each new setting gets a random 10-character tag, set before the map properties are
            // copied onto the entity.
            commonSetting.setSettingTag(StrUtil.randomKey(10));
            ObjectUtil.copyMapPropertiesToClass(commonSettingVO, commonSetting);

            commonSettingDao.save(commonSetting);
        }

        return Result.success();
    }

    public Result update(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> commonSettingVO : entities) {

            // The map's id must be an Integer or the cast throws; an unknown id makes orElseThrow
            // fail and rolls back the batch.
            CommonSetting commonSetting = commonSettingDao.findById((Integer) commonSettingVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(commonSettingVO,commonSetting);

            commonSettingDao.save(commonSetting);
        }

        return Result.success();
    }

    public Result delete(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> commonSettingVO : entities) {

            // The entity is built from the map rather than loaded, so the map must carry what the
            // DAO needs to identify the row.
            CommonSetting commonSetting = new CommonSetting();
            ObjectUtil.copyMapPropertiesToClass(commonSettingVO,commonSetting);

            commonSettingDao.delete(commonSetting);
        }

        return Result.success();
    }

    public Result query(QueryCondition condition) {
        CommonSettingCondition commonSettingCondition = new CommonSettingCondition();

        // The entity must arrive as a map; it is replaced by a typed CommonSettingCondition, which
        // queryVO and getVOClassMap then read.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity,commonSettingCondition);
        condition.setEntity(commonSettingCondition);

        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(commonSettingCondition);
        return commonService.queryVO(condition, CommonSettingVO.class,voClassMap);
    }

    public CommonSetting queryBySingleTag(String tag){
        CommonSetting result = null;
        // Returns the first row with this tag, or null when there is none; later duplicates are
        // ignored.
        List<CommonSetting> settings = commonSettingDao.findBySettingTag(tag);

        if(ArrayUtil.isNotEmpty(settings)){
            result = settings.get(0);
        }

        return result;
    }

    public List<CommonSetting> queryChildrenByParentTag(CommonSettingCondition commonSettingCondition) {
        // Setting pkg_children to the settings table makes the VOs come back with their children
        // filled in.
        commonSettingCondition.setPkg_children("sys_common_setting");

        QueryCondition queryCondition = new QueryCondition(new BaseCondition(), commonSettingCondition);
        List<CommonSettingVO> pSettings = (List<CommonSettingVO>) query(queryCondition).getRoot();

        List<CommonSetting> children = new ArrayList<>();
        // Only the first parent's children are returned; with no match the result stays an empty
        // list.
        if(ArrayUtil.isNotEmpty(pSettings))    {
            CommonSettingVO settingVO = pSettings.getFirst();
            children = settingVO.getChildren();
        }

        return children;
    }
}
