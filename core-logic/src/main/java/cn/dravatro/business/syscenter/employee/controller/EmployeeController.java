/*
 * Exposes the employee endpoints under /syscenter/employee. These are the same create, update,
 * delete and query set as the other syscenter controllers, plus login, loginWithCas,
 * modifyPassword and resetPassword. Each method reads its JSON body into the request type and
 * returns EmployeeService's Result unchanged; the controller does no checks itself.
 */
package cn.dravatro.business.syscenter.employee.controller;

import cn.dravatro.business.syscenter.employee.params.EmpLoginData;
import cn.dravatro.business.syscenter.employee.params.UpdatePwdParam;
import cn.dravatro.business.syscenter.employee.service.EmployeeService;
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
@RequestMapping("/syscenter/employee")
public class EmployeeController implements BaseController {

    @Resource
    private EmployeeService employeeService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return employeeService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return employeeService.update(in);
    }

    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return employeeService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return employeeService.query(condition);
    }
    
    /**
     * Both login routes take the same EmpLoginData body and differ only in which service method
     * handles it.
     */
    @PostMapping("login")
    public Result login(@RequestBody EmpLoginData empLoginData) {
    	return employeeService.login(empLoginData);
    }
    
    @PostMapping("loginWithCas")
    public Result loginWithCas(@RequestBody EmpLoginData empLoginData) {
    	return employeeService.loginWithCas(empLoginData);
    }
    
    /**
     * modifyPassword and resetPassword take the same UpdatePwdParam body; which of its fields each
     * one reads is up to EmployeeService.
     */
    @PostMapping("modifyPassword")
    public Result modifyPassword(@RequestBody UpdatePwdParam param) {
    	return employeeService.modifyPassword(param);
    }
    
    @PostMapping("resetPassword")
    public Result resetPassword(@RequestBody UpdatePwdParam param) {
    	return employeeService.resetPassword(param);
    }
}
