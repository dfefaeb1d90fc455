/*
 * Handles language content create, update, delete and query by copying each request map into a
 * LangContent with ObjectUtil. It then hands the result to the JPA repository, the generic BaseDao
 * or CommonService. The class-level transaction rolls back on any Exception, so a failure partway
 * through a batch undoes the rows already written in that call.
 */
package cn.dravatro.business.syscenter.language.langContent.service;

import cn.dravatro.business.syscenter.language.langContent.bean.LangContent;
import cn.dravatro.business.syscenter.language.langContent.bean.LangContentVO;
import cn.dravatro.business.syscenter.language.langContent.dao.LangContentDao;
import cn.dravatro.business.syscenter.language.langContent.params.LangContentCondition;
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
public class LangContentService {

    @Resource
    private LangContentDao langContentDao;
    @Resource
    private BaseDao baseDao;
    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        // With an empty entity list nothing is written, and the call still returns success.
        for (Map<String, Object> langContentVO : entities) {
            LangContent langContent = new LangContent();
            ObjectUtil.copyMapPropertiesToClass(langContentVO, langContent);
            langContentDao.save(langContent);
        }

        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> langContentVO : entities) {
            LangContent langContent = new LangContent();
            ObjectUtil.copyMapPropertiesToClass(langContentVO, langContent);
            // The update goes through BaseDao with the entity name LangContent, and the id
            // property copied from the map chooses the row.
            baseDao.update("LangContent", langContent, "id");
        }

        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> langContentVO : entities) {
            LangContent langContent = new LangContent();
            ObjectUtil.copyMapPropertiesToClass(langContentVO, langContent);
            // The repository identifies the row to remove by the id copied from the map, so each
            // entity needs at least its id.
            langContentDao.delete(langContent);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        LangContentCondition langContentCondition = new LangContentCondition();
        @SuppressWarnings("unchecked")
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, langContentCondition);
        // The raw filter map is swapped for a typed LangContentCondition, so the fixed pkg table
        // name and the pkg_language_father filter travel with the condition.
        condition.setEntity(langContentCondition);

        // The map built from the filled condition goes to queryVO, and LangContentVO gives the
        // shape of each returned row.
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(langContentCondition);

        return commonService.queryVO(condition, LangContentVO.class, voClassMap);
    }


}
