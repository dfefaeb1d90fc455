/*
 * Handles create, update, delete and query for language content keys, turning each incoming map
 * into a LangContentKey or LangContentKeyCondition before passing it to a repository or the shared
 * query helper. queryLangContentKey builds on query: it looks up, through LangContentService, the
 * language content whose ckName matches the key names found and attaches it to each row. The
 * class-level transaction rolls back entities already written when a later one in the same call
 * fails.
 */
package cn.dravatro.business.syscenter.language.langContentKey.service;

import cn.dravatro.business.syscenter.language.langContent.bean.LangContentVO;
import cn.dravatro.business.syscenter.language.langContent.params.LangContentCondition;
import cn.dravatro.business.syscenter.language.langContent.service.LangContentService;
import cn.dravatro.business.syscenter.language.langContentKey.bean.LangContentKey;
import cn.dravatro.business.syscenter.language.langContentKey.bean.LangContentKeyVO;
import cn.dravatro.business.syscenter.language.langContentKey.dao.LangContentKeyDao;
import cn.dravatro.business.syscenter.language.langContentKey.params.LangContentKeyCondition;
import cn.dravatro.core.base.condition.BaseCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description 语种内容关键字 Service
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class LangContentKeyService {
    @Resource
    private LangContentKeyDao langContentKeyDao;

    @Resource
    private LangContentService langContentService;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> langContentKeyVO : entities) {
            LangContentKey langContentKey = new LangContentKey();
            // Only map entries the helper can copy onto LangContentKey fields reach the entity; an
            // empty entities list saves nothing and still reports success.
            ObjectUtil.copyMapPropertiesToClass(langContentKeyVO, langContentKey);
            langContentKeyDao.save(langContentKey);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> langContentKeyVO : entities) {
            LangContentKey langContentKey = new LangContentKey();
            ObjectUtil.copyMapPropertiesToClass(langContentKeyVO, langContentKey);
            // Updates through the generic BaseDao on the LangContentKey name, keyed by the id
            // field copied from the map.
            baseDao.update("LangContentKey", langContentKey, "id");
        }
        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> langContentKeyVO : entities) {
            LangContentKey langContentKey = new LangContentKey();
            ObjectUtil.copyMapPropertiesToClass(langContentKeyVO, langContentKey);
            // JPA delete of the built entity, whose identifier comes from the copied map.
            langContentKeyDao.delete(langContentKey);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        LangContentKeyCondition langContentKeyCondition = new LangContentKeyCondition();
        // The incoming entity must be a map; it is replaced by the typed condition, so the
        // caller's QueryCondition is changed in place.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, langContentKeyCondition);
        condition.setEntity(langContentKeyCondition);
        // The typed condition also carries its fixed pkg value sys_lang_content_key alongside the
        // copied filter fields.
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(langContentKeyCondition);
        return commonService.queryVO(condition, LangContentKeyVO.class, voClassMap);
    }

    public Result queryLangContentKey(QueryCondition condition) {
        Result result = this.query(condition);
        List<LangContentKeyVO> langContentKeyVOS = (List) result.getRoot();
        List<String> keyNames = new ArrayList<>();
        // With no key rows there is nothing to match, so the plain query result goes back without
        // a content lookup.
        if (ArrayUtil.isEmpty(langContentKeyVOS)) {
            return result;
        }
        for (LangContentKeyVO contentKey : langContentKeyVOS) {
            keyNames.add(contentKey.getKeyName());
        }

        BaseCondition baseCondition = new BaseCondition();
        LangContentCondition langContentCondition = new LangContentCondition();
        langContentCondition.setPkg_language_father("sys_language");
        // All key names go into one comma-joined filter, for example keys title and menu give
        // title,menu, so a single content query serves every row.
        String ckNames = keyNames.stream().map(Object::toString).collect(Collectors.joining(","));
        langContentCondition.setCkName(ckNames);
        Map<String, Object> langContentConditionMap = ObjectUtil.transBean2Map(langContentCondition);
        QueryCondition queryCondition = new QueryCondition(baseCondition, langContentConditionMap);
        Result queryResult = langContentService.query(queryCondition);
        List<LangContentVO> contents = null;
        // Content is attached only when the lookup returns a non-empty list; otherwise each row
        // keeps its langContent as the query produced it.
        if (queryResult.getRoot() != null && !((List<LangContentVO>) queryResult.getRoot()).isEmpty()) {
            contents = (List<LangContentVO>) queryResult.getRoot();
            for (LangContentKeyVO contentKey : langContentKeyVOS) {
                // Each row gets only the content entries whose ckName equals its keyName exactly;
                // rows with no match are left unchanged.
                List<LangContentVO> selectContents = contents.stream()
                        .filter(o -> o.getCkName().equals(contentKey.getKeyName()))
                        .collect(Collectors.toList());
                if (ArrayUtil.isNotEmpty(selectContents)) {
                    contentKey.setLangContent(selectContents);
                }
            }
        }

        // The original result is returned, and its row objects were filled in place above.
        return result;
    }
}
