package cn.dravatro.business.syscenter.organization.params;

import cn.dravatro.business.syscenter.organization.bean.Organization;

import lombok.Data;

/**
 * 查询条件
 */
@Data
public class OrganizationCondition extends Organization {

    /**
     * 所在包名
     */
    private final String pkg = "sys_organization";

}
