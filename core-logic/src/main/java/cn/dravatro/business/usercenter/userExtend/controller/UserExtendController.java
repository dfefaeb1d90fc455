/*
 * Maps four JSON endpoints under /usercenter/userExtend onto UserExtendService. Each handler takes
 * the request body, passes it to the matching service method and returns that method's Result. All
 * conversion, persistence and transaction handling happens in the service.
 */
package cn.dravatro.business.usercenter.userExtend.controller;

import cn.dravatro.business.usercenter.userExtend.service.UserExtendService;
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
@RequestMapping("/usercenter/userExtend")
public class UserExtendController implements BaseController {

    @Resource
    private UserExtendService userExtendService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        // Each map in in.getEntities() becomes one new row, and the whole batch runs in one
        // service transaction.
        return userExtendService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return userExtendService.update(in);
    }

    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        // DELETE with a body: the client sends the same EditReq shape as create, with one map per
        // row to remove.
        return userExtendService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return userExtendService.query(condition);
    }
}
