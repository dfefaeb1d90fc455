/*
 * Exposes create, update, delete and query for sign-in statistics under
 * /usercenter/signInStatistics; each handler binds the JSON request body and hands it unchanged to
 * SignInStatisticsService, returning that service's Result as is.
 */
package cn.dravatro.business.usercenter.signInStatistics.controller;

import cn.dravatro.business.usercenter.signInStatistics.service.SignInStatisticsService;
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
@RequestMapping("/usercenter/signInStatistics")
public class SignInStatisticsController implements BaseController {

    @Resource
    private SignInStatisticsService signInStatisticsService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in){
        return signInStatisticsService.save(in);
    }
    @PutMapping("update")
    public Result update(@RequestBody EditReq in){
        return signInStatisticsService.update(in);
    }
    /**
     * This DELETE endpoint reads a JSON body, so callers must send the EditReq with its entities
     * list rather than query parameters.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in){
        return signInStatisticsService.delete(in);
    }
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition){
        return signInStatisticsService.query(condition);
    }
}
