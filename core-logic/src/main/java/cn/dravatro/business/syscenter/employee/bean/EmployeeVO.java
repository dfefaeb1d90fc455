/*
 * Employee plus what login hands back to the client: a token, the role flag, tgt and a Permission.
 */
package cn.dravatro.business.syscenter.employee.bean;

import cn.dravatro.business.syscenter.employee.service.Permission;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EmployeeVO extends Employee {

    private String token;

    /**
     * "0" 管理员, "1" 员工
     */
    private String role;

    private String tgt;

    private Permission permission;
}
