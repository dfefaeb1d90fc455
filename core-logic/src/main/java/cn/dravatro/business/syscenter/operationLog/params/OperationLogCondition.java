package cn.dravatro.business.syscenter.operationLog.params;

import cn.dravatro.business.syscenter.operationLog.bean.OperationLog;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 操作日志查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperationLogCondition extends OperationLog {

    /**
     * 起始位置
     */
    private Integer from;

    /**
     * 每页条数
     */
    private Integer size;
}
