/*
 * Exposes create, update, delete and query for business modules under /syscenter/bizModule, each
 * reading a JSON request body and handing it unchanged to BizModuleService, whose Result it
 * returns. No checks or transaction handling happen here; the service's class-level transaction
 * covers each call, so a failure partway through a batch of entities undoes the whole request.
 */
package cn.dravatro.business.syscenter.bizModule.controller;

import cn.dravatro.business.syscenter.bizModule.service.BizModuleService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * (BizModule)表控制层
 */
@Controller
@RequestMapping("/syscenter/bizModule")
public class BizModuleController implements BaseController {
    /**
     * 服务对象
     */
    @Resource
    private BizModuleService bizModuleService;

    /**
     * 创建实体
     */
    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return bizModuleService.save(in);
    }

    /**
     * 更新实体
     */
    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return bizModuleService.update(in);
    }

    /**
     * 删除实体
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        // The DELETE request carries the ids in its body, as entities with an id key, rather than
        // in the path.
        return bizModuleService.delete(in);
    }

    /**
     * 通过实体作为筛选条件查询
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return bizModuleService.query(condition);
    }
}
