/*
 * Exposes HTTP endpoints under /syscenter/noticeTemplate. Each endpoint hands its request body
 * straight to NoticeTemplateService and returns that Result unchanged. create, update and delete
 * take an EditReq whose list of entity maps the service handles one map at a time. query takes a
 * QueryCondition, which the service turns into a notice-template filter.
 */
package cn.dravatro.business.syscenter.noticeTemplate.controller;

import cn.dravatro.business.syscenter.noticeTemplate.service.NoticeTemplateService;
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
@RequestMapping("/syscenter/noticeTemplate")
public class NoticeTemplateController implements BaseController {
    @Resource
    private NoticeTemplateService noticeTemplateService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return noticeTemplateService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return noticeTemplateService.update(in);
    }

    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return noticeTemplateService.delete(in);
    }

    /**
     * query uses POST so that the filter travels in the JSON body rather than in URL parameters.
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return noticeTemplateService.query(condition);
    }
}
