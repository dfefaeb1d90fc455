/*
 * Exposes HTTP endpoints under /syscenter/category that pass the JSON request body unchanged to
 * CategoryService and return its Result. Edits take an EditReq whose entities list may hold
 * several rows, all handled in one service transaction, while reads take a QueryCondition. Delete
 * uses DELETE with a request body rather than a path id.
 */
package cn.dravatro.business.syscenter.category.controller;

import cn.dravatro.business.syscenter.category.service.CategoryService;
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
@RequestMapping("/syscenter/category")
public class CategoryController implements BaseController {

    @Resource
    private CategoryService  categoryService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {

        return categoryService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {

        return categoryService.update(in);
    }

    /**
     * Each listed id is removed together with every row beneath it in the parent chain.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {

        return categoryService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {

        return categoryService.query(condition);
    }

    /**
     * Takes the same filter as query, but the result comes back nested by parentId.
     */
    @PostMapping("queryCategoryTree")
    public Result queryCategoryTree(@RequestBody QueryCondition condition) {

        return categoryService.queryCategoryTree(condition);
    }

}
