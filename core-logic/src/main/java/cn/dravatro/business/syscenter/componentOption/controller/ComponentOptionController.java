/*
 * Exposes HTTP endpoints under /syscenter/componentOption that pass request bodies straight to
 * ComponentOptionService. Create, update and delete take an EditReq batch, and query takes a
 * generic QueryCondition. queryChildrenByParentTag takes a typed ComponentOptionCondition and
 * wraps the returned option list itself.
 */
package cn.dravatro.business.syscenter.componentOption.controller;

import cn.dravatro.business.syscenter.componentOption.bean.ComponentOption;
import cn.dravatro.business.syscenter.componentOption.params.ComponentOptionCondition;
import cn.dravatro.business.syscenter.componentOption.service.ComponentOptionService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/syscenter/componentOption")
public class ComponentOptionController implements BaseController {

    @Resource
    private ComponentOptionService componentOptionService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return componentOptionService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in){
        return componentOptionService.update(in);
    }

    /**
     * The batch to delete travels in the request body of a DELETE request, so clients must send a
     * body with it.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in){
        return componentOptionService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return componentOptionService.query(condition);
    }

    @PostMapping("queryChildrenByParentTag")
    public Result queryChildrenByParentTag(@RequestBody ComponentOptionCondition condition) {
        List<ComponentOption> options = componentOptionService.queryChildrenByParentTag(condition);
        // Here the service returns a plain list rather than a Result, so the controller wraps it
        // with Result.querySuccess.
        return Result.querySuccess(options);
    }

}
