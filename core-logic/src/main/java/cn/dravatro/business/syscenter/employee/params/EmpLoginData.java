/*
 * Login request body: one employee identifier and the password to check.
 */
package cn.dravatro.business.syscenter.employee.params;

import lombok.Data;

/**
 * 员工登录参数
 */
@Data
public class EmpLoginData {

    /**
     * 账户/手机号/邮箱/证件号
     */
    private String account;

    private String password;
}
