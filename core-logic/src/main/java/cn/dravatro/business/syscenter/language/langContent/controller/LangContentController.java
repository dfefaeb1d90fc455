/*
 * Exposes HTTP endpoints under /syscenter/langContent to create, update, batch-delete and query
 * language content records. Each handler passes its JSON request body straight to
 * LangContentService and returns that service's Result.
 */
package cn.dravatro.business.syscenter.language.langContent.controller;

import cn.dravatro.business.syscenter.language.langContent.service.LangContentService;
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
@RequestMapping("/syscenter/langContent")
public class LangContentController implements BaseController {

    @Resource
    private LangContentService langContentService;

    /**
     * 语言对象的新建
     */
    @PostMapping("createLangContent")
    public Result create(@RequestBody EditReq in) {
        // Every map in the request's entity list becomes a new record, so one call can create
        // several.
        return langContentService.save(in);
    }

    /**
     * 语言对象的修改
     */
    @PutMapping("updateLangContent")
    public Result update(@RequestBody EditReq in) {
        return langContentService.update(in);
    }

    /**
     * 语言对象的批量删除
     */
    @DeleteMapping("deleteLangContent")
    public Result delete(@RequestBody EditReq in) {
        // The records to remove travel in the DELETE request's body as a list of entities.
        return langContentService.delete(in);
    }

    /**
     * 语言对象的查询
     */
    @PostMapping("queryLangContent")
    public Result query(@RequestBody QueryCondition condition) {
        // Query uses POST so the filter conditions can be sent as a body.
        return langContentService.query(condition);
    }

}
