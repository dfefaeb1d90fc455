/*
 * Exposes create, update, delete and query endpoints for role-menu records under
 * /syscenter/rolesMenu. Each endpoint takes its JSON request body, hands it unchanged to
 * RolesMenuService and returns that service's Result as is. No validation or mapping happens here:
 * batch handling, transactions and turning request maps into entities all live in the service.
 */
package cn.dravatro.business.syscenter.rolesMenu.controller;

import cn.dravatro.business.syscenter.rolesMenu.service.RolesMenuService;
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
@RequestMapping("/syscenter/rolesMenu")
public class RolesMenuController implements BaseController {

    @Resource
    private RolesMenuService rolesMenuService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return rolesMenuService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return rolesMenuService.update(in);
    }

    /**
     * Delete reads its records from the request body like the other writes, so clients must send a
     * body with the DELETE request.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return rolesMenuService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return rolesMenuService.query(condition);
    }
}
