/*
 * Exposes menu create, update, delete, query and tree endpoints under /syscenter/menu. Each
 * handler binds the JSON request body and hands it straight to MenuService, returning that
 * service's Result unchanged. CAS registration, code generation and transaction handling all
 * happen inside the service.
 */
package cn.dravatro.business.syscenter.menu.controller;

import cn.dravatro.business.syscenter.menu.service.MenuService;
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
@RequestMapping(value = "/syscenter/menu")
public class MenuController implements BaseController {
    @Resource
    private MenuService menuService;

    /**
     * 新增菜单
     *
     * @param in EditReq
     * @return Result
     */
    @PostMapping(value = "create")
    public Result create(@RequestBody EditReq in) {
        // Saving also registers any entry that has a service URL with CAS, and the service turns
        // any failure in the batch into a REGISTRY_SERVICE_FAIL error.
        return menuService.save(in);
    }

    /**
     * 修改菜单
     *
     * @param in EditReq
     * @return Result
     */
    @PutMapping(value = "update")
    public Result update(@RequestBody EditReq in) {
        return menuService.update(in);
    }

    /**
     * 删除菜单
     *
     * @param in EditReq
     * @return Result
     */
    @DeleteMapping(value = "delete")
    public Result delete(@RequestBody EditReq in) {
        // DELETE with a body: each listed menu row is removed, then its CAS registration is
        // removed using the id sent in the request.
        return menuService.delete(in);
    }

    /**
     * 查询菜单
     *
     * @param condition QueryCondition
     * @return Result
     */
    @PostMapping(value = "query")
    public Result query(@RequestBody QueryCondition condition) {
        return menuService.query(condition);
    }

    /**
     * 获取菜单树
     *
     * @return Result
     */
    @PostMapping(value = "queryMenuTree")
    public Result queryMenuTree() {
        // Takes no body; the service runs the query with an empty condition and nests the results
        // under the root parent code "0".
        return menuService.queryMenuTree();
    }
}
