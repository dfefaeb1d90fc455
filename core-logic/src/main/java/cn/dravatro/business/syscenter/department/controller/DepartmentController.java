/*
 * Exposes create, update, delete and query endpoints under /syscenter/department. Each one reads
 * the JSON request body and passes it unchanged to DepartmentService, then returns that service's
 * Result as is.
 */
package cn.dravatro.business.syscenter.department.controller;

import cn.dravatro.business.syscenter.department.service.DepartmentService;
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
@RequestMapping("/syscenter/department")
public class DepartmentController implements BaseController {

    @Resource
    private DepartmentService departmentService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return departmentService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return departmentService.update(in);
    }

    /**
     * The delete endpoint reads a required JSON body, so clients must send the entities with the
     * DELETE request rather than naming them in the URL.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return departmentService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return departmentService.query(condition);
    }
}
