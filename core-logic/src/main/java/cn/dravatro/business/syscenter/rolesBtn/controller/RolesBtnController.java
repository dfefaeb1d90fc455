/*
 * HTTP endpoints under /syscenter/rolesBtn that read a JSON request body and pass it unchanged to
 * RolesBtnService, returning the service's Result. Create, update and delete each take an EditReq
 * whose entities list holds one map per row, and query takes a QueryCondition. No checks or
 * conversion happen here, so every rule lives in the service.
 */
package cn.dravatro.business.syscenter.rolesBtn.controller;

import cn.dravatro.business.syscenter.rolesBtn.service.RolesBtnService;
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

@Controller
@RequestMapping("/syscenter/rolesBtn")
public class RolesBtnController implements BaseController {
    @Resource
    private RolesBtnService rolesBtnService;

    /**
     * Each map in the body's entities list becomes one new row through the service's save.
     */
    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return rolesBtnService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return rolesBtnService.update(in);
    }

    /**
     * Delete reads a JSON body rather than path parameters, so callers send the same EditReq shape
     * as for create and update.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return rolesBtnService.delete(in);
    }

    /**
     * Query uses POST so the filter, carried as the condition's entity, can travel as a JSON body.
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return rolesBtnService.query(condition);
    }
}
