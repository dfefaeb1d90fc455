/*
 * Maps HTTP routes under /syscenter/operationLog onto OperationLogService, which keeps logs in an
 * Elasticsearch index. Each handler only forwards its body, or nothing, and returns the service's
 * Result.
 */
package cn.dravatro.business.syscenter.operationLog.controller;

import cn.dravatro.business.syscenter.operationLog.bean.OperationLog;
import cn.dravatro.business.syscenter.operationLog.params.OperationLogCondition;
import cn.dravatro.business.syscenter.operationLog.service.OperationLogService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/syscenter/operationLog")
public class OperationLogController implements BaseController {
    @Resource
    private OperationLogService logService;

    @PostMapping("create")
    public Result create(@RequestBody OperationLog log){
        return logService.create(log);
    }

    @PostMapping("query")
    public Result query(@RequestBody OperationLogCondition condition){
        return logService.query(condition);
    }

    /**
     * The body only needs the log's id, which the service uses to delete the matching document.
     */
    @DeleteMapping("deleteById")
    public Result deleteById(@RequestBody OperationLog log){
        return logService.deleteById(log);
    }

    /**
     * The service clears every document through deleteAllDocumentsInIndex, while deleteIndex below
     * drops the index itself.
     */
    @DeleteMapping("deleteAllDocuments")
    public Result deleteAllDocuments(){
        return logService.deleteAllDocuments();
    }

    /**
     * Answers with ELASTIC_INDEX_NOT_EXIST when the service reports that nothing was deleted.
     */
    @DeleteMapping("deleteIndex")
    public Result deleteIndex(){
        return logService.deleteIndex();
    }
}
