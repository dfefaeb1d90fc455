/*
 * Exposes HTTP endpoints under /syscenter/categoryType that pass the JSON request body unchanged
 * to CategoryTypeService and return its Result. Create, update and delete take an EditReq whose
 * entities list may hold several rows, all handled in one transaction. Query takes a
 * QueryCondition filter.
 */
package cn.dravatro.business.syscenter.categoryType.controller;

import cn.dravatro.business.syscenter.categoryType.service.CategoryTypeService;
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
@RequestMapping("/syscenter/categoryType")
public class CategoryTypeController implements BaseController {

    @Resource
    private CategoryTypeService  categoryTypeService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {

        return categoryTypeService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {

        return categoryTypeService.update(in);
    }

    /**
     * Besides each category type, this also removes the categories that carry its id as
     * categoryTypeId.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {

        return categoryTypeService.delete(in);
    }

    /**
     * The filter map in the body is turned into a CategoryTypeCondition before the query runs.
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {

        return categoryTypeService.query(condition);
    }

}
