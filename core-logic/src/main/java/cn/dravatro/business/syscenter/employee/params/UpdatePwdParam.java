/*
 * Request body naming the target employee and carrying its old and new passwords.
 */
package cn.dravatro.business.syscenter.employee.params;

import lombok.Data;

/**
 * 修改/重置密码参数
 */
@Data
public class UpdatePwdParam {

    /**
     * 员工ID
     */
    private Integer empId;

    private String oldPassword;

    private String newPassword;
}
