/*
 * Exposes HTTP endpoints under /osscenter/filePreDelete, each passing its input unchanged to
 * FilePreDeleteService and returning that service's Result. Create, update and delete read an
 * EditReq JSON body, and the service applies each entity map in it as one record. Query reads a
 * QueryCondition body. savePreDeleteInfo takes no body: keyNames and feature arrive as plain
 * request parameters.
 */
package cn.dravatro.business.osscenter.filePreDelete.controller;

import cn.dravatro.business.osscenter.filePreDelete.service.FilePreDeleteService;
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
@RequestMapping("/osscenter/filePreDelete")
public class FilePreDeleteController implements BaseController {

    @Resource
    private FilePreDeleteService filePreDeleteService;

    /**
     * keyNames is a comma-separated list of file keys, and each key becomes its own pre-delete
     * record that shares the one feature value.
     */
    @PostMapping("savePreDeleteInfo")
    public Result savePreDeleteInfo(String keyNames,String feature){
        return filePreDeleteService.savePreDeleteInfo(keyNames,feature);
    }

    @PostMapping("create")
    public Result create(@RequestBody EditReq in) {
        return filePreDeleteService.save(in);
    }

    @PutMapping("update")
    public Result update(@RequestBody EditReq in) {
        return filePreDeleteService.update(in);
    }

    @DeleteMapping("delete")
    public Result delete(@RequestBody EditReq in) {
        return filePreDeleteService.delete(in);
    }

    @PostMapping("query")
    public Result query(@RequestBody QueryCondition in){
        return filePreDeleteService.query(in);
    }
}
