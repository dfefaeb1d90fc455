/*
 * Carries out notice-template writes and reads for the controller. save, update and delete each
 * walk EditReq's list of maps, fill a NoticeTemplate from each map through ObjectUtil, and pass it
 * to NoticeTemplateDao. query converts the generic filter map into a NoticeTemplateCondition and
 * leaves paging and VO mapping to CommonService. The class-level transaction rolls back on any
 * exception, so a failure on one map undoes the writes already made for earlier maps in the same
 * call.
 */
package cn.dravatro.business.syscenter.noticeTemplate.service;

import cn.dravatro.business.syscenter.noticeTemplate.bean.NoticeTemplate;
import cn.dravatro.business.syscenter.noticeTemplate.bean.NoticeTemplateVO;
import cn.dravatro.business.syscenter.noticeTemplate.dao.NoticeTemplateDao;
import cn.dravatro.business.syscenter.noticeTemplate.params.NoticeTemplateCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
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
public class NoticeTemplateService {
    @Resource
    private NoticeTemplateDao noticeTemplateDao;
    @Resource
    private CommonService commonService;

    public Result save(EditReq in){
        List<Map<String,Object>> entities = in.getEntities();
        entities.forEach(noticeTemplateVO -> {
            NoticeTemplate noticeTemplate = new NoticeTemplate();
            ObjectUtil.copyMapPropertiesToClass(noticeTemplateVO,noticeTemplate);
            noticeTemplateDao.save(noticeTemplate);
        });
        return Result.success();
    }

    public Result update(EditReq in){
        List<Map<String,Object>> entities = in.getEntities();
        entities.forEach(noticeTemplateVO -> {
            // The map's id value must be an Integer. An id with no stored row makes orElseThrow
            // throw NoSuchElementException, which rolls back the whole batch.
            NoticeTemplate noticeTemplate = noticeTemplateDao.findById((Integer) noticeTemplateVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(noticeTemplateVO,noticeTemplate);
            noticeTemplateDao.save(noticeTemplate);
        });
        return Result.success();
    }

    public Result delete(EditReq in){
        List<Map<String,Object>> entities = in.getEntities();
        entities.forEach(noticeTemplateVO -> {
            NoticeTemplate noticeTemplate = new NoticeTemplate();
            ObjectUtil.copyMapPropertiesToClass(noticeTemplateVO,noticeTemplate);
            noticeTemplateDao.delete(noticeTemplate);
        });
        return Result.success();
    }

    public Result query(QueryCondition condition){
        NoticeTemplateCondition noticeTemplateCondition = new NoticeTemplateCondition();
        // This cast is unchecked: if the request's entity is not a JSON object, a
        // ClassCastException is thrown here.
        Map<String,Object> entity = (Map<String,Object>)condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity,noticeTemplateCondition);
        // Swapping in the typed condition lets CommonService see the pkg value together with the
        // filter fields copied from the map.
        condition.setEntity(noticeTemplateCondition);
        Map<String,Object> voClassMap = ObjectUtil.getVOClassMap(noticeTemplateCondition);
        return commonService.queryVO(condition,NoticeTemplateVO.class,voClassMap);
    }
}
