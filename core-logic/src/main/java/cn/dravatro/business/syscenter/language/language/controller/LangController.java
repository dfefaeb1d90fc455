/*
 * Exposes four JSON endpoints under /syscenter/lang that pass the request body straight to
 * LanguageService and return its Result unchanged. Create, update and delete take an EditReq whose
 * entity maps the service handles one at a time, while query takes a QueryCondition. The
 * controller holds no state beyond the injected service.
 */
package cn.dravatro.business.syscenter.language.language.controller;

import cn.dravatro.business.syscenter.language.language.service.LanguageService;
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
@RequestMapping("/syscenter/lang")
public class LangController implements BaseController {

    @Resource
    private LanguageService languageService;


    @PostMapping("createLanguage")
    public Result create(@RequestBody EditReq in){
        return languageService.save(in);
    }

    @PutMapping("updateLanguage")
    public Result update(@RequestBody EditReq in){
        return languageService.update(in);
    }

    /**
     * This is an HTTP DELETE that still reads a JSON body, so callers must send the EditReq as the
     * request payload rather than as query parameters.
     */
    @DeleteMapping("deleteLanguage")
    public Result delete(@RequestBody EditReq in){
        return languageService.delete(in);
    }

    @PostMapping("queryLanguage")
    public Result query(@RequestBody QueryCondition condition){
        return languageService.query(condition);
    }


}
