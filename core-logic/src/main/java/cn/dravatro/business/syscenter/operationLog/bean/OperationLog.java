package cn.dravatro.business.syscenter.operationLog.bean;

import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 操作日志, stored as a document in the Elasticsearch index operation_log
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OperationLog {

    /**
     * 文档ID
     */
    private String id;

    /**
     * 创建时间
     */
    private Timestamp createTime;
}
