/*
 * Maps create, update, delete and query requests under /syscenter/helpCenter onto
 * HelpCenterService, passing each JSON body through unchanged and returning the service's Result;
 * all copying and persistence happen in the service.
 */
package cn.dravatro.business.syscenter.helpCenter.controller;

import cn.dravatro.business.syscenter.helpCenter.service.HelpCenterService;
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
@RequestMapping("/syscenter/helpCenter")
public class HelpCenterController implements BaseController {

    @Resource
    private HelpCenterService helpCenterService;


    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return helpCenterService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return helpCenterService.update(in);
    }

    /**
     * Delete takes its entries in the request body, so clients must send a body with the DELETE
     * request rather than ids in the path.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return helpCenterService.delete(in);

    }

    /**
     * Query is a POST because the filter travels as a JSON body.
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return helpCenterService.query(condition);
    }


}
