/*
 * Exposes organization maintenance under /syscenter/organization. The create, update, delete and
 * query routes each pass the JSON request body unchanged to OrganizationService and return its
 * Result as is. No checks or conversion happen here, so the shape of EditReq and QueryCondition is
 * only enforced where the service reads it.
 */
package cn.dravatro.business.syscenter.organization.controller;

import cn.dravatro.business.syscenter.organization.service.OrganizationService;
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
@RequestMapping("/syscenter/organization")
public class OrganizationController implements BaseController {

    @Resource
    private OrganizationService organizationService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in){
        return organizationService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in){
        return organizationService.update(in);
    }

    /**
     * Rows to delete come from the request body, so clients must send a JSON body with the DELETE
     * request rather than query parameters.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in){
        return organizationService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition){
        return organizationService.query(condition);
    }

}
