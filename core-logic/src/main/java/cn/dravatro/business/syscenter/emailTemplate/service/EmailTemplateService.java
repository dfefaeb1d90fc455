/*
 * Handles email template writes and queries, with one transaction per call that is rolled back on
 * any exception. Save and delete build a fresh EmailTemplate from each request map, while update
 * loads the stored row and overlays the map on it before saving. Query swaps the request's map
 * entity for a typed EmailTemplateCondition and lets CommonService build EmailTemplateVO results.
 */
package cn.dravatro.business.syscenter.emailTemplate.service;

import cn.dravatro.business.syscenter.emailTemplate.bean.EmailTemplate;
import cn.dravatro.business.syscenter.emailTemplate.bean.EmailTemplateVO;
import cn.dravatro.business.syscenter.emailTemplate.dao.EmailTemplateDao;
import cn.dravatro.business.syscenter.emailTemplate.params.EmailTemplateCondition;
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
public class EmailTemplateService {
    
	@Resource
    private EmailTemplateDao emailTemplateDao;
	
	@Resource
	private CommonService commonService;
	
    /**
     * Maps are saved in list order. An empty list returns success without writing anything, and a
     * failure on a later map undoes the earlier saves.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> emailTemplateVO : entities) {
        	EmailTemplate emailTemplate = new EmailTemplate();
        	ObjectUtil.copyMapPropertiesToClass(emailTemplateVO, emailTemplate);
        	emailTemplateDao.save(emailTemplate);
        }
        return Result.success();
    }
    
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> emailTemplateVO : entities) {
        	// The id must arrive in the map as an Integer, or the cast throws ClassCastException.
        	// A missing row makes orElseThrow throw, which rolls back the whole batch.
        	EmailTemplate emailTemplate = emailTemplateDao.findById((Integer) emailTemplateVO.get("id")).orElseThrow();
        	ObjectUtil.copyMapPropertiesToClass(emailTemplateVO, emailTemplate);
        	// The map is copied onto the stored row, so fields absent from the map keep their
        	// values. The id must name an existing row.
        	emailTemplateDao.save(emailTemplate);
        }
        return Result.success();
    }
    
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> emailTemplateVO : entities) {
        	// Delete works from an entity built from the map alone; no row is loaded first.
        	EmailTemplate emailTemplate = new EmailTemplate();
        	ObjectUtil.copyMapPropertiesToClass(emailTemplateVO, emailTemplate);
        	emailTemplateDao.delete(emailTemplate);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        EmailTemplateCondition emailTemplateCondition = new EmailTemplateCondition();
        // Unchecked cast: an entity that is not a map throws ClassCastException here.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, emailTemplateCondition);
        condition.setEntity(emailTemplateCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(emailTemplateCondition);
        return commonService.queryVO(condition, EmailTemplateVO.class, voClassMap);
    }
}
