/*
 * Serves create, update, delete and query endpoints under /syscenter/commonSetting. Each handler
 * reads a JSON body, passes it unchanged to CommonSettingService and returns that service's Result
 * as is.
 */
package cn.dravatro.business.syscenter.commonSetting.controller;

import cn.dravatro.business.syscenter.commonSetting.service.CommonSettingService;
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
@RequestMapping("/syscenter/commonSetting")
public class CommonSettingController implements BaseController {

    @Resource
    private CommonSettingService commonSettingService;

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return commonSettingService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return commonSettingService.update(in);
    }

    /**
     * The identifiers for the delete come in the request body, not the path, so clients must send
     * a body with the DELETE request.
     */
    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return commonSettingService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition condition) {
        return commonSettingService.query(condition);
    }

}
