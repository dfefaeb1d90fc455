/*
 * Manages operation-log documents in the Elasticsearch index operation_log through ElasticOperate.
 * It indexes a log, deletes one by id, clears every document, drops the index, and searches with
 * optional paging. Every method works on that one fixed index name and wraps the client's answer
 * in a Result.
 */
package cn.dravatro.business.syscenter.operationLog.service;

import cn.dravatro.business.syscenter.operationLog.bean.OperationLog;
import cn.dravatro.business.syscenter.operationLog.params.OperationLogCondition;
import cn.dravatro.core.database.elastic.ElasticOperate;
import cn.dravatro.core.database.elastic.params.ElasticCondition;
import cn.dravatro.core.database.elastic.params.ElasticParams;
import cn.dravatro.core.database.elastic.result.SearchResult;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;

import co.elastic.clients.elasticsearch.core.IndexResponse;

import jakarta.annotation.Resource;

import java.sql.Timestamp;

import org.springframework.stereotype.Service;

@Service
public class OperationLogService {
    private final String index = "operation_log";
    @Resource
    private ElasticOperate elasticOperate;

    /**创建或更新操作日志
     * @param log
     * @return
     */
    public Result create(OperationLog log){
        // The server clock overwrites any createTime the caller sent, so each stored log is
        // stamped at the moment it is indexed.
        log.setCreateTime(new Timestamp(System.currentTimeMillis()));
        ElasticParams<OperationLog> params = new ElasticParams<>(index,log);
        IndexResponse response = elasticOperate.createOrUpdateDocument(params);
        return Result.success(response);
    }

    /** 根据id删除文档
     * @param log
     * @return
     */
    public Result deleteById(OperationLog log){
        return Result.success(elasticOperate.deleteDocument(index, log.getId()));
    }

    /**删除该索引下的所有文档
     * @return
     */
    public Result deleteAllDocuments(){
        return Result.success(elasticOperate.deleteAllDocumentsInIndex(index));
    }

    /** 删除索引
     * @return
     */
    public Result deleteIndex(){
        // A false return is reported as ELASTIC_INDEX_NOT_EXIST rather than as success.
        boolean deleted = elasticOperate.deleteIndex(index);
        if(deleted){
            return Result.success();
        }else {
            return Result.fail(ResCode.ELASTIC_INDEX_NOT_EXIST);
        }
    }

    /**检索
     * @param condition
     * @return
     */
    public Result query(OperationLogCondition condition){
        ElasticCondition<OperationLog> logCondition = new ElasticCondition<>(index,OperationLog.class);
        logCondition.setIndex(index);
        // Paging is applied only when both from and size are given. If either is missing, both
        // stay at ElasticCondition's own values; for example, from=20 with size=null leaves both
        // unset.
        if (condition.getFrom() != null && condition.getSize() != null){
            logCondition.setFrom(condition.getFrom());
            logCondition.setSize(condition.getSize());
        }
        SearchResult<OperationLog> searchResult = elasticOperate.searchDocuments(logCondition);
        // The hit total is boxed into a Long and returned beside the page of results.
        return Result.success(searchResult.getResults(),Long.valueOf(searchResult.getTotal()));
    }
}
