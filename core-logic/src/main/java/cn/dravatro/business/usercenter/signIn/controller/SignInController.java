/*
 * Exposes HTTP endpoints under /usercenter/signIn, and each one passes its request body straight
 * to SignInService and returns that service's Result unchanged. create, update and delete take an
 * EditReq batch of entity maps, query takes a generic QueryCondition, and sign and checkSign take
 * a single SignIn record.
 */
package cn.dravatro.business.usercenter.signIn.controller;

import cn.dravatro.business.usercenter.signIn.bean.SignIn;
import cn.dravatro.business.usercenter.signIn.service.SignInService;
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
 * @describe 签到表-前端请求处理
 */

@Controller
@RequestMapping("/usercenter/signIn")
public class SignInController implements BaseController {

    @Resource
    private SignInService signInService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return signInService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return signInService.update(in);
    }

    /**
     * The request body is read even on this DELETE mapping, because the service needs the entity
     * maps to know which rows to remove.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return signInService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return signInService.query(condition);
    }

    /**
     * 签到
     * @param signIn 签到信息
     * @return 结果
     */
    @PostMapping("sign")
    public Result sign(@RequestBody SignIn signIn) {
        // The service overwrites any signDate sent by the client with the server time, so the body
        // mainly needs a userId.
        return signInService.signIn(signIn);
    }

    /**
     * 检查用户当天是否签到
     * @param signIn 用户
     * @return 结果
     */
    @PostMapping("checkSign")
    public Result checkSign(@RequestBody SignIn signIn) {
        // With no signDate in the body, the current day is checked. The Result root is that day's
        // list of sign-ins for the user, and it is empty when the user has not signed in.
        return signInService.checkSign(signIn);
    }
}
