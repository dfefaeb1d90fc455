/*
 * Maps HTTP requests under /syscenter/langContentKey to LangContentKeyService, passing each JSON
 * body straight through and returning the service's Result unchanged. Writes take an EditReq whose
 * entity list the service applies one by one, and reads take a QueryCondition.
 */
package cn.dravatro.business.syscenter.language.langContentKey.controller;

import cn.dravatro.business.syscenter.language.langContentKey.service.LangContentKeyService;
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
 * 语种内容关键字  Controller
 *
 */
@Controller
@RequestMapping("/syscenter/langContentKey")
public class LangContentKeyController implements BaseController {
    /**
     * Injected by the container; every endpoint below delegates to it without checks of its own.
     */
    @Resource
    private LangContentKeyService langContentKeyService;

    // 创建实体类
    @PostMapping("createLangContentKey")
    public Result create(@RequestBody EditReq in) {
        return langContentKeyService.save(in);
    }
    // 更新实体类
    @PutMapping("updateLangContentKey")
    public Result update(@RequestBody EditReq in) {
        return langContentKeyService.update(in);
    }
    // 删除实体类
    @DeleteMapping("deleteLangContentKey")
    public Result delete(@RequestBody EditReq in) {
        // Delete receives its entities in the request body, so clients must send a body with this
        // DELETE request.
        return langContentKeyService.delete(in);
    }
    // 某一实体类查询
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return langContentKeyService.query(condition);
    }

    // 关键字查询，有内容包含
    @PostMapping("queryLangContentKey")
    public Result queryLangContentKey(@RequestBody QueryCondition condition) {
        // Unlike query, the key rows returned here also carry their matching language content
        // entries when any are found.
        return langContentKeyService.queryLangContentKey(condition);
    }

}
