/*
 * REST endpoints under /syscenter/scoreManager that pass request bodies unchanged to
 * ScoreManagerService and return its Result. Create and query use POST, update uses PUT and delete
 * uses DELETE. Each body holds an EditReq entity list or a QueryCondition.
 */
package cn.dravatro.business.syscenter.scoreManager.controller;

import cn.dravatro.business.syscenter.scoreManager.service.ScoreManagerService;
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
 * 分数管理 控制层。
 *
 */
@Controller
@RequestMapping("/syscenter/scoreManager")
public class ScoreManagerController implements BaseController {

    @Resource
    private ScoreManagerService scoreManagerService;

    /**
     * Full path is /syscenter/scoreManager/create, with the entity list sent as the JSON body.
     */
    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return scoreManagerService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return scoreManagerService.update(in);
    }

    /**
     * This takes a JSON body on a DELETE request, so clients must send the entity list in the
     * body, not as parameters.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return scoreManagerService.delete(in);
    }

    /**
     * POST is used so the QueryCondition can travel as a JSON body.
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return scoreManagerService.query(condition);
    }

}
