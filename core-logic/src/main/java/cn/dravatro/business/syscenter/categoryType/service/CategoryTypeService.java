/*
 * Handles batched create, update, delete and query of category types, with each public method in
 * one transaction that rolls back on any exception. Edits copy each request map onto a
 * CategoryType. Deleting a type also deletes the categories linked to it through CategoryDao.
 * Queries follow the same path as categories, from filter object to CommonService.
 */
package cn.dravatro.business.syscenter.categoryType.service;

import cn.dravatro.business.syscenter.category.dao.CategoryDao;
import cn.dravatro.business.syscenter.categoryType.bean.CategoryType;
import cn.dravatro.business.syscenter.categoryType.bean.CategoryTypeVO;
import cn.dravatro.business.syscenter.categoryType.dao.CategoryTypeDao;
import cn.dravatro.business.syscenter.categoryType.params.CategoryTypeCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = { Exception.class })
public class CategoryTypeService {

    @Resource
    private CategoryTypeDao  categoryTypeDao;

    @Resource
    private CategoryDao      categoryDao;

    @Resource
    private CommonService    commonService;

    public Result save(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> categoryTypeVO : entities) {
            CategoryType categoryType = new CategoryType();
            ObjectUtil.copyMapPropertiesToClass(categoryTypeVO, categoryType);
            // Unlike category saves, the map is copied first, and a uuid is generated only when
            // the map's uniqueTag is missing or empty; a non-string uniqueTag makes the cast throw
            // ClassCastException.
            if (StrUtil.isEmpty((String) categoryTypeVO.get("uniqueTag"))) {
                categoryType.setUniqueTag(StrUtil.uuid32());
            }
            categoryTypeDao.save(categoryType);
        }
        return Result.success();
    }

    public Result update(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> categoryTypeVO : entities) {
            // An id with no stored row throws NoSuchElementException and rolls back the whole
            // batch.
            CategoryType categoryType = categoryTypeDao.findById((Integer) categoryTypeVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(categoryTypeVO, categoryType);
            // The map is copied onto the stored row of its id; fields absent from it are kept.
            categoryTypeDao.save(categoryType);
        }
        return Result.success();
    }

    public Result delete(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> categoryTypeVO : entities) {
            // The entity to delete is built from the map rather than loaded, so its id decides
            // which row goes. Categories whose categoryTypeId equals that same id are then
            // removed.
            CategoryType categoryType = new CategoryType();
            ObjectUtil.copyMapPropertiesToClass(categoryTypeVO, categoryType);
            categoryTypeDao.delete(categoryType);
            categoryDao.deleteByCategoryTypeId(categoryType.getId());
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {

        CategoryTypeCondition categoryTypeCondition = new CategoryTypeCondition();
        // As in CategoryService.query, the entity must be the raw JSON map and is replaced by the
        // filter object, so the condition cannot be reused for a second call.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, categoryTypeCondition);
        condition.setEntity(categoryTypeCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(categoryTypeCondition);
        return commonService.queryVO(condition, CategoryTypeVO.class, voClassMap);
    }
}
