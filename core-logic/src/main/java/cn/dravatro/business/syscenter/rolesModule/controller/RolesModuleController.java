/*
 * Exposes create, update, delete and query endpoints for role-module records under
 * /syscenter/rolesModule. Each endpoint takes its JSON request body, hands it unchanged to
 * RolesModuleService and returns that service's Result as is. The controller holds no state beyond
 * the injected service and does no validation, so any rules on the request body are enforced in
 * the service.
 */
package cn.dravatro.business.syscenter.rolesModule.controller;

import cn.dravatro.business.syscenter.rolesModule.service.RolesModuleService;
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
@RequestMapping("/syscenter/rolesModule")
public class RolesModuleController implements BaseController {

    @Resource
    private RolesModuleService rolesModuleService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return rolesModuleService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return rolesModuleService.update(in);
    }

    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return rolesModuleService.delete(in);
    }

    /**
     * Query uses POST so the QueryCondition can be sent as a JSON body rather than as URL
     * parameters.
     */
    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return rolesModuleService.query(condition);
    }
}
