/*
 * Creates, updates, deletes and queries Language records from the generic request wrappers, in one
 * transaction per call that rolls back on any exception. Each write method walks the entity maps
 * of an EditReq, copies each map onto a Language with ObjectUtil.copyMapPropertiesToClass, and
 * hands it to LanguageDao. Query instead replaces the raw entity map with a LanguageCondition and
 * delegates to CommonService.queryVO with LanguageVO as the result type.
 */
package cn.dravatro.business.syscenter.language.language.service;

import cn.dravatro.business.syscenter.language.language.bean.Language;
import cn.dravatro.business.syscenter.language.language.bean.LanguageVO;
import cn.dravatro.business.syscenter.language.language.dao.LanguageDao;
import cn.dravatro.business.syscenter.language.language.params.LanguageCondition;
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
public class LanguageService {

    @Resource
    private LanguageDao languageDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> languageVO:entities) {
            Language language = new Language();
            // 前端将TS转换过来的LanguageVO传给后台需要转换为后端使用的Bean
            ObjectUtil.copyMapPropertiesToClass(languageVO,language);
            languageDao.save(language);
        }

        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> languageVO:entities) {
            // Update needs an existing row. The map's id must be an Integer or the cast fails. An
            // id that is not stored makes orElseThrow throw NoSuchElementException, and the
            // transaction then undoes the saves of earlier maps in the same request.
            Language language = languageDao.findById((Integer) languageVO.get("id")).orElseThrow();
            // 前端将TS转换过来的LanguageVO传给后台需要转换为后端使用的Bean
            ObjectUtil.copyMapPropertiesToClass(languageVO,language);
            languageDao.save(language);
        }

        return Result.success();
    }

    public Result delete(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();

        for (Map<String, Object> languageVO:entities) {
            Language language = new Language();
            ObjectUtil.copyMapPropertiesToClass(languageVO,language);
            // The entity is built from the map rather than loaded, so the map's id is what
            // identifies the row to remove.
            languageDao.delete(language);
        }

        return Result.success();
    }

    public Result query(QueryCondition condition){
        LanguageCondition languageCondition = new LanguageCondition();
        Map<String, Object> entity = (Map<String, Object>)condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity,languageCondition);
        // The raw map is swapped for the typed condition before querying, so CommonService sees
        // pkg along with the copied filter fields.
        condition.setEntity(languageCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(languageCondition);
        return commonService.queryVO(condition, LanguageVO.class,voClassMap);
    }
}
