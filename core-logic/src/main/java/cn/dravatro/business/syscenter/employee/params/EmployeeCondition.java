package cn.dravatro.business.syscenter.employee.params;

import cn.dravatro.business.syscenter.employee.bean.Employee;

import lombok.Data;

/**
 * 序列化条件、前端查询条件使用
 */
@Data
public class EmployeeCondition extends Employee {

    /**
     * 指定对应的表
     */
    private final String pkg = "sys_employee";

}
