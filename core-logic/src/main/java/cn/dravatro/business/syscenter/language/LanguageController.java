/*
 * Serves three related resources under /syscenter/language: languages, content keys and language
 * content. Each gets create, update, delete and query endpoints told apart by a name suffix in the
 * path, and each forwards its JSON body unchanged to the matching service and returns that
 * service's Result. Create and query use POST, update uses PUT and delete uses DELETE with a body.
 */
package cn.dravatro.business.syscenter.language;

import cn.dravatro.business.syscenter.language.langContent.service.LangContentService;
import cn.dravatro.business.syscenter.language.langContentKey.service.LangContentKeyService;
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
@RequestMapping("/syscenter/language")
public class LanguageController implements BaseController {

    /**
     * Backs the endpoints ending in Language.
     */
    @Resource
    private LanguageService languageService;

    /**
     * Backs the endpoints ending in LangContentKey.
     */
    @Resource
    private LangContentKeyService langContentKeyService;

    /**
     * Backs the endpoints ending in LangContent.
     */
    @Resource
    private LangContentService langContentService;

    @PostMapping("createLanguage")
    public Result createLanguage(@RequestBody EditReq in) {
        return languageService.save(in);
    }

    @PutMapping("updateLanguage")
    public Result updateLanguage(@RequestBody EditReq in) {
        return languageService.update(in);
    }

    @DeleteMapping("deleteLanguage")
    public Result deleteLanguage(@RequestBody EditReq in) {
        return languageService.delete(in);
    }

    /**
     * Query uses POST so the filter can travel as a JSON body.
     */
    @PostMapping("queryLanguage")
    public Result queryLanguage(@RequestBody QueryCondition condition) {
        return languageService.query(condition);
    }


    /**
     * Content key endpoints start here, mirroring the language ones.
     */
    @PostMapping("createLangContentKey")
    public Result createLangContentKey(@RequestBody EditReq in) {
        return langContentKeyService.save(in);
    }

    @PutMapping("updateLangContentKey")
    public Result updateLangContentKey(@RequestBody EditReq in) {
        return langContentKeyService.update(in);
    }

    @DeleteMapping("deleteLangContentKey")
    public Result deleteLangContentKey(@RequestBody EditReq in) {
        return langContentKeyService.delete(in);
    }

    @PostMapping("queryLangContentKey")
    public Result queryLangContentKey(@RequestBody QueryCondition condition) {
        // Unlike the other queries, this one calls a dedicated queryLangContentKey method rather
        // than a generic query.
        return langContentKeyService.queryLangContentKey(condition);
    }

    /**
     * LangContent rows tie content to a language by languageId and to a key by ckName.
     */
    @PostMapping("createLangContent")
    public Result createLangContent(@RequestBody EditReq in) {
        return langContentService.save(in);
    }

    @PutMapping("updateLangContent")
    public Result updateLangContent(@RequestBody EditReq in) {
        return langContentService.update(in);
    }

    @DeleteMapping("deleteLangContent")
    public Result deleteLangContent(@RequestBody EditReq in) {
        return langContentService.delete(in);
    }

    @PostMapping("queryLangContent")
    public Result queryLangContent(@RequestBody QueryCondition condition) {
        return langContentService.query(condition);
    }


}
