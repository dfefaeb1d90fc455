/*
 * Maintains score-rate rows grouped by business module and keeps each module's total rate at or
 * below 100. Save and update start from the module's stored sum, add each incoming rate in request
 * order, and throw on the first row that would pass 100. That exception is unchecked and the class
 * is transactional, so rows already saved in the same call are rolled back. Delete copies each map
 * into an entity and removes it, and query turns the request entity into a condition before
 * handing off to the common VO query.
 */
package cn.dravatro.business.syscenter.scoreManager.service;

import cn.dravatro.business.syscenter.scoreManager.bean.ScoreManager;
import cn.dravatro.business.syscenter.scoreManager.bean.ScoreManagerVO;
import cn.dravatro.business.syscenter.scoreManager.dao.ScoreManagerDao;
import cn.dravatro.business.syscenter.scoreManager.params.ScoreManagerCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 评分管理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ScoreManagerService {

    @Resource
    private ScoreManagerDao scoreManagerDao;
    @Resource
    private CommonService commonService;

    public Result save(EditReq in){
        //数据新增
        List<Map<String, Object>> entities = in.getEntities();
        // The first entity's bizModule is used for the whole batch, and an empty entity list fails
        // here with an index error.
        Map<String, Object> sm = entities.get(0);
        String bizModule = (String) sm.get("bizModule");
        // A module without rows sums to 0; each saved rate counts for the next.
        Double currRate = Objects.requireNonNullElse(scoreManagerDao.sumTotalRate(bizModule), 0.0);
        for(Map<String, Object> scoreManagerVO : entities){
            ScoreManager scoreManager = new ScoreManager();
            ObjectUtil.copyMapPropertiesToClass(scoreManagerVO, scoreManager);
            // Exactly 100 is allowed; e.g. a stored sum of 60 with new rates 30 and 20 passes at
            // 90 and then throws at 110.
            if (currRate + scoreManager.getTotalRate() > 100){
                throw new ResultException(ResCode.OUT_OF_RANGE, "添加的分数比率已经超过100%");
            }
            currRate += scoreManager.getTotalRate();
            scoreManagerDao.save(scoreManager);
        }
        return Result.success();
    }

    public Result update(EditReq in){
        //数据更新
        List<Map<String, Object>> entities = in.getEntities();
        Map<String, Object> sm = entities.get(0);
        String bizModule = (String) sm.get("bizModule");
        Double currRate = Objects.requireNonNullElse(scoreManagerDao.sumTotalRate(bizModule), 0.0);
        for(Map<String, Object> scoreManagerVO : entities){
            // A missing id throws NoSuchElementException, which also rolls back the batch.
            ScoreManager scoreManager = scoreManagerDao.findById((Integer) scoreManagerVO.get("id")).orElseThrow();
            // The row's stored rate is already in the module's sum and is replaced, not added to.
            Double oldRate = Objects.equals(bizModule, scoreManager.getBizModule()) ? scoreManager.getTotalRate() : 0.0;
            // Copying must come after oldRate is read, because it overwrites the stored totalRate.
            ObjectUtil.copyMapPropertiesToClass(scoreManagerVO, scoreManager);
            // E.g. module sum 80, with a row stored at 30 and changed to 45: 80 - 30 + 45 = 95
            // passes and currRate becomes 95.
            if (currRate - oldRate + scoreManager.getTotalRate() > 100){
                throw new ResultException(ResCode.OUT_OF_RANGE, "添加的分数比率已经超过100%");
            }
            currRate += scoreManager.getTotalRate() - oldRate;
            scoreManagerDao.save(scoreManager);
        }
        return Result.success();
    }

    public Result delete(EditReq in){
        //数据删除
        List<Map<String, Object>> entities = in.getEntities();
        for(Map<String, Object> scoreManagerVO : entities){
            ScoreManager scoreManager = new ScoreManager();
            ObjectUtil.copyMapPropertiesToClass(scoreManagerVO, scoreManager);
            // Only the fields present in each map reach the entity handed to delete.
            scoreManagerDao.delete(scoreManager);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition){
        //1,把前端传过来的查询条件转换为查询类
        ScoreManagerCondition scoreManagerCondition = new ScoreManagerCondition();
        @SuppressWarnings("unchecked")
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, scoreManagerCondition);
        // The typed condition replaces the raw map in the request, so queryVO receives it together
        // with the VO class map built from the same condition.
        condition.setEntity(scoreManagerCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(scoreManagerCondition);
        //2,根据查询条件参数和配置参数生成动态条件VO
        return commonService.queryVO(condition, ScoreManagerVO.class, voClassMap);
    }



}
