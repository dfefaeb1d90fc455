/*
 * Implements the module tree operations behind the controller: each method loops over the
 * request's entity maps, copies them onto BizModule objects and saves or deletes them through
 * BizModuleDao. Saving checks MenuDao so that a module which already owns menus gets no child
 * modules, and deletion recurses down parentId links. Querying rebuilds the filter as a
 * BizModuleCondition before CommonService shapes the rows as BizModuleVO. The class-level
 * transaction rolls back on any exception, so one bad entity undoes the entire batch.
 */
package cn.dravatro.business.syscenter.bizModule.service;

import cn.dravatro.business.syscenter.bizModule.bean.BizModule;
import cn.dravatro.business.syscenter.bizModule.bean.BizModuleVO;
import cn.dravatro.business.syscenter.bizModule.dao.BizModuleDao;
import cn.dravatro.business.syscenter.bizModule.params.BizModuleCondition;
import cn.dravatro.business.syscenter.menu.bean.Menu;
import cn.dravatro.business.syscenter.menu.dao.MenuDao;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (BizModule)表服务接口
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BizModuleService {
    @Resource
    private BizModuleDao bizModuleDao;

    @Resource
    private MenuDao menuDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    /**
     * 新增实体
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> bizModuleVO : entities) {
            BizModule bizModule = new BizModule();
            ObjectUtil.copyMapPropertiesToClass(bizModuleVO, bizModule);
            // Menus are looked up by the parent's code: if the parent module owns any menu, the
            // whole request fails and the earlier saves in this batch roll back.
            List<Menu> menus = menuDao.findByBizModuleCode(bizModule.getParentCode());
            if (ArrayUtil.isNotEmpty(menus)) {
                throw new ResultException(ResCode.ALREADY_EXIST, "该模块下有菜单，不可以再添加子模块");
            }
            // Only new rows get a random 10-character code; an entity that arrives with an id is
            // not given a new code.
            if (bizModule.getId() == null) {
                bizModule.setCode(StrUtil.randomKey(10));
            }
            bizModuleDao.save(bizModule);
        }
        return Result.success();
    }

    /**
     * 更新实体
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> bizModuleVO : entities) {
            // The id must arrive as an Integer, or the cast fails, and an unknown id makes
            // orElseThrow throw NoSuchElementException, which rolls back the batch.
            BizModule bizModule = bizModuleDao.findById((Integer) bizModuleVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(bizModuleVO, bizModule);
            bizModuleDao.save(bizModule);
            baseDao.update("BizModule", bizModule, "id");

        }
        return Result.success();
    }

    /**
     * 通过主键删除实体
     */
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> bizModuleVO : entities) {
            Integer id = (Integer) bizModuleVO.get("id");
            recursionDelete(id);
        }
        return Result.success();
    }

    /**
     * 通过实体作为筛选条件查询
     */
    public Result query(QueryCondition condition) {
        BizModuleCondition bizModuleCondition = new BizModuleCondition();
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, bizModuleCondition);
        condition.setEntity(bizModuleCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(bizModuleCondition);
        return commonService.queryVO(condition, BizModuleVO.class, voClassMap);
    }

    /**
     * Deletes depth first: for module 1 with child 2 and grandchild 3, it removes 3, then 2, then
     * 1, so no row is left pointing at a deleted parent.
     */
    private void recursionDelete(Integer id) {
        List<BizModule> children = bizModuleDao.findByParentId(id);
        if (ArrayUtil.isNotEmpty(children)) {
            for (BizModule bizModule : children) {
                recursionDelete(bizModule.getId());
            }
        }
        bizModuleDao.deleteById(id);
    }
}
