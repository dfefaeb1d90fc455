/*
 * Handles batched create, update and delete of category rows and turns query results into a
 * parent-child tree. Every public method runs in one transaction that rolls back on any exception,
 * so one bad entity in a batch also undoes the entities saved before it. Edits copy each request
 * map onto a Category entity. Queries copy the filter map onto a CategoryCondition and delegate to
 * CommonService.queryVO, and queryCategoryTree then nests that flat result in memory.
 */
package cn.dravatro.business.syscenter.category.service;

import cn.dravatro.business.syscenter.category.bean.Category;
import cn.dravatro.business.syscenter.category.bean.CategoryVO;
import cn.dravatro.business.syscenter.category.dao.CategoryDao;
import cn.dravatro.business.syscenter.category.params.CategoryCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = {Exception.class})
public class CategoryService {

    @Resource
    private CategoryDao    categoryDao;

    @Resource
    private CommonService  commonService;

    public Result save(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> categoryVO : entities) {
            Category category = new Category();
            // A fresh uniqueTag is set before the map is copied, so a uniqueTag sent in the map
            // would take its place.
            category.setUniqueTag(StrUtil.uuid32());
            ObjectUtil.copyMapPropertiesToClass(categoryVO, category);
            categoryDao.save(category);
        }
        return Result.success();
    }

    public Result update(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> categoryVO : entities) {
            // An id with no stored row makes orElseThrow throw NoSuchElementException, which rolls
            // back the whole batch; the id value must be an Integer or the cast throws
            // ClassCastException.
            Category category = categoryDao.findById((Integer) categoryVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(categoryVO, category);
            // The map is copied onto the stored row, so it must carry the id of an existing row;
            // fields absent from the map keep their values.
            categoryDao.save(category);
        }
        return Result.success();
    }

    public Result delete(EditReq in) {

        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> categoryVO : entities) {
            Integer id = (Integer) categoryVO.get("id");
            recursionDelete(id);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {

        CategoryCondition categoryCondition = new CategoryCondition();
        // The entity must still be the raw JSON map; because it is replaced with a
        // CategoryCondition just below, the same condition object cannot be passed to query a
        // second time.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, categoryCondition);
        condition.setEntity(categoryCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(categoryCondition);
        return commonService.queryVO(condition, CategoryVO.class, voClassMap);
    }

    public Result queryCategoryTree(QueryCondition condition) {
        // Roots are rows with parentId 0, and a row whose parent is not in the query result is
        // left out. For example, rows 1 (parent 0), 2 (parent 1) and 3 (parent 9) give one root,
        // 1, with child 2, and row 3 is dropped.
        List<CategoryVO> list = (List<CategoryVO>) this.query(condition).getRoot();
        List<CategoryVO> resultList = fmtCategory(0, list, 0);
        return Result.success(resultList);
    }


    // lastLevel is "1" only for leaves at the third level or deeper; for example, root, then
    // child, then leaf gives level 3. Nodes with children always get "0". level is the depth of
    // parentId, passed down with each call so that concurrent requests do not share it.
    private List<CategoryVO> fmtCategory(Integer parentId, List<CategoryVO> cateList, Integer level) {
        List<CategoryVO> list = new ArrayList<>();
        for (CategoryVO cate : cateList) {
            // A row with a null parentId never matches here. A row that is its own ancestor, such
            // as id 5 with parentId 5, makes the recursion run until the stack overflows.
            if (parentId.equals(cate.getParentId())) {
                boolean isChildExist = cateList.stream().anyMatch(c -> cate.getId().equals(c.getParentId()));
                if (isChildExist) {
                    level++;
                    List<CategoryVO> children = fmtCategory(cate.getId(), cateList, level);
                    cate.setChildren(children);
                    cate.setLastLevel("0");
                } else {
                    level++;
                    cate.setLastLevel(level >= 3 ? "1" : "0");
                }
                // Undoes the increment so that the next sibling is judged at the same depth.
                level--;
                list.add(cate);
            }
        }
        return list;
    }

    // Deletes depth first: each child subtree goes before its parent, with one findByParentId
    // query for every visited row.
    private void recursionDelete(Integer id) {
        List<Category> children = categoryDao.findByParentId(id);
        if (ArrayUtil.isNotEmpty(children)) {
            for (Category category : children) {
                recursionDelete(category.getId());
            }
        }
        categoryDao.deleteById(id);
    }

    @SuppressWarnings("unused")
    private List<CategoryVO> sortCategory(List<CategoryVO> cateList) {

        Collections.sort(cateList, new Comparator<CategoryVO>() {
            @Override
            public int compare(CategoryVO o1, CategoryVO o2) {
                return o1.getPosition().compareTo(o2.getPosition());
            }

        });
        for (CategoryVO cate : cateList) {
            if (ArrayUtil.isNotEmpty(cate.getChildren())) {
                sortCategory(cate.getChildren());
            }
        }
        return cateList;
    }

}
