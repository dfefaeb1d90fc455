/*
 * Turns generic request payloads into SignInStatistics work. Save, update and delete each copy
 * every map in the request's entities list onto a fresh entity and apply it one at a time. Save
 * and delete go through the JPA repository, update through BaseDao, and all three return
 * Result.success() unless a call throws. Query swaps the request's map filter for a typed
 * condition and lets CommonService build the SignInStatisticsVO result.
 */
package cn.dravatro.business.usercenter.signInStatistics.service;

import cn.dravatro.business.usercenter.signInStatistics.bean.SignInStatistics;
import cn.dravatro.business.usercenter.signInStatistics.bean.SignInStatisticsVO;
import cn.dravatro.business.usercenter.signInStatistics.dao.SignInStatisticsDao;
import cn.dravatro.business.usercenter.signInStatistics.params.SignInStatisticsCondition;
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
 * Each public method runs in one transaction that rolls back on any exception, so a failure on the
 * third entity also undoes the first two.
 */
@Transactional(rollbackFor = Exception.class)
@Service
public class SignInStatisticsService {

    @Resource
    private SignInStatisticsDao signInStatisticsDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;
    public Result save(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();
        // An empty entities list skips the loop and still reports success.
        for(Map<String, Object> signInStatisticsVO:entities){
            SignInStatistics signInStatistics = new SignInStatistics();
            ObjectUtil.copyMapPropertiesToClass(signInStatisticsVO,signInStatistics);
            signInStatisticsDao.save(signInStatistics);
        }
        return Result.success();
    }
    public Result update(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();
        for(Map<String, Object> signInStatisticsVO:entities){
            SignInStatistics signInStatistics = new SignInStatistics();
            ObjectUtil.copyMapPropertiesToClass(signInStatisticsVO,signInStatistics);
            // Unlike save, update goes through BaseDao with the entity name and "id" given as the
            // key property.
            baseDao.update("SignInStatistics",signInStatistics,"id");
        }
        return Result.success();
    }
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for(Map<String, Object> signInStatisticsVO:entities){
            SignInStatistics signInStatistics = new SignInStatistics();
            ObjectUtil.copyMapPropertiesToClass(signInStatisticsVO,signInStatistics);
            signInStatisticsDao.delete(signInStatistics);
        }
        return Result.success();
    }
    public Result query(QueryCondition condition) {
        SignInStatisticsCondition signInStatisticsCondition = new SignInStatisticsCondition();
        // The incoming entity must be a map or this cast fails; it is then replaced so that
        // CommonService receives the typed condition, including its pkg value, instead of the raw
        // map.
        Map<String, Object> entity = (Map<String, Object>)condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity,signInStatisticsCondition);
        condition.setEntity(signInStatisticsCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(signInStatisticsCondition);
        return commonService.queryVO(condition, SignInStatisticsVO.class, voClassMap);
    }
}
