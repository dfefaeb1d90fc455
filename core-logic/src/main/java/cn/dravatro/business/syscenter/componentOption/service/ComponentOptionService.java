/*
 * Creates, updates, deletes and queries component dropdown options, each write taking a list of
 * field maps from an EditReq. Writes go through ComponentOptionDao one map at a time inside one
 * transaction that rolls back on any Exception, so a failure on a later map undoes the earlier
 * saves of the same call. Reads build a ComponentOptionCondition and pass it to
 * CommonService.queryVO. The children lookups call query and return the children of the first
 * match, while queryNodeByTag reads the repository directly.
 */
package cn.dravatro.business.syscenter.componentOption.service;

import cn.dravatro.business.syscenter.componentOption.bean.ComponentOption;
import cn.dravatro.business.syscenter.componentOption.bean.ComponentOptionVO;
import cn.dravatro.business.syscenter.componentOption.dao.ComponentOptionDao;
import cn.dravatro.business.syscenter.componentOption.params.ComponentOptionCondition;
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
 * 组件下拉框选项表的相关业务操作
 *
 */

@Service
@Transactional(rollbackFor = Exception.class)
public class ComponentOptionService{

    /**
     * Used directly by the write methods and by queryNodeByTag.
     */
    @Resource
    private ComponentOptionDao componentOptionDao;
    /**
     * Runs the VO query behind query and both children lookups.
     */
    @Resource
    private CommonService commonService;


    /**
     * 方法说明：添加一个组件下拉框选项表的相关记录
     *
     * @param in 包含需要保存的Entity数据的集合
     */
    public Result save(EditReq in) {
        // Each map becomes a new row; an empty list saves nothing and still returns success.
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> componentOptionVO : entities) {
            ComponentOption componentOption = new ComponentOption();
            // The tag from StrUtil.randomKey(10) is set before the map's fields are copied onto
            // the entity.
            componentOption.setOptionTag(StrUtil.randomKey(10));
            ObjectUtil.copyMapPropertiesToClass(componentOptionVO, componentOption);
            componentOptionDao.save(componentOption);
        }
        return Result.success();
    }

    /**
     * 方法说明：更新组件下拉框选项表的具体信息
     *
     * @param in 包含需要保存的Entity数据的集合
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> componentOptionVO : entities) {
            // The map must hold an Integer under id; if no row has that id, orElseThrow throws
            // NoSuchElementException and the whole call rolls back.
            ComponentOption componentOption = componentOptionDao.findById((Integer) componentOptionVO.get("id")).orElseThrow();
            // The stored row of the map's id, with the map's fields set on it.
            ObjectUtil.copyMapPropertiesToClass(componentOptionVO, componentOption);
            componentOptionDao.save(componentOption);
        }
        return Result.success();
    }

    /**
     * 方法说明：删除组件下拉框选项表的Entity
     *
     * @param in 包含需要删除的Entity数据的集合
     */
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> componentOptionVO : entities) {
            // The entity is filled only from the map, not loaded from the database, before it is
            // handed to delete.
            ComponentOption componentOption = new ComponentOption();
            ObjectUtil.copyMapPropertiesToClass(componentOptionVO, componentOption);
            componentOptionDao.delete(componentOption);
        }
        return Result.success();
    }

    /**
     * 方法说明：查询组件下拉框选项表对象的相关记录
     */
        public Result query(QueryCondition condition) {
        // The caller's raw entity map is replaced by a typed ComponentOptionCondition, which also
        // carries the fixed pkg table name.
        ComponentOptionCondition componentOptionCondition = new ComponentOptionCondition();
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, componentOptionCondition);
        condition.setEntity(componentOptionCondition);
        // The VO class map is derived from the filled condition and passed to queryVO with
        // ComponentOptionVO as the result type.
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(componentOptionCondition);
        return commonService.queryVO(condition, ComponentOptionVO.class, voClassMap);
    }

    public List<ComponentOption> queryChildrenByParentTag(ComponentOptionCondition componentOptionCondition) {
        // pkg_children is set to the option table before querying, and the root of the result is
        // read as a list of ComponentOptionVO.
        componentOptionCondition.setPkg_children("sys_component_option");
        QueryCondition queryCondition = new QueryCondition(new BaseCondition(), componentOptionCondition);
        List<ComponentOptionVO> pComponentOptions = (List<ComponentOptionVO>) query(queryCondition).getRoot();
        List<ComponentOption> children = new ArrayList<>();
        // No match yields an empty list; with several matches only the first one's children are
        // returned.
        if (ArrayUtil.isNotEmpty(pComponentOptions)) {
            //取第一个父节点
            ComponentOptionVO parentComponentOption = pComponentOptions.get(0);
            children = parentComponentOption.getChildren();
        }
        return children;
    }

    /**
     * Same lookup as above, with the condition built here from the tag alone.
     */
    public List<ComponentOption> queryChildrenByParentTag(String tag) {
        ComponentOptionCondition componentOptionCondition = new ComponentOptionCondition();
        componentOptionCondition.setOptionTag(tag);
        componentOptionCondition.setPkg_children("sys_component_option");
        QueryCondition queryCondition = new QueryCondition(new BaseCondition(), componentOptionCondition);
        List<ComponentOptionVO> pComponentOptions = (List<ComponentOptionVO>) query(queryCondition).getRoot();
        List<ComponentOption> children = new ArrayList<>();
        if (ArrayUtil.isNotEmpty(pComponentOptions)) {
            //取第一个父节点
            ComponentOptionVO parentComponentOption = pComponentOptions.get(0);
            children = parentComponentOption.getChildren();
        }
        return children;
    }

    /**
     * Returns the first option with this tag, or null when none exists.
     */
    public ComponentOption queryNodeByTag(String tag) {
        List<ComponentOption> options = componentOptionDao.findByOptionTag(tag);
        if (ArrayUtil.isEmpty(options)) {
            return null;
        }
        return options.get(0);
    }
}
