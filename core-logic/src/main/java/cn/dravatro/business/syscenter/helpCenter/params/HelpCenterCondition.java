/*
 * Query filter reusing HelpCenter's fields, with pkg fixed to the help center table name.
 */
package cn.dravatro.business.syscenter.helpCenter.params;

import cn.dravatro.business.syscenter.helpCenter.bean.HelpCenter;

import lombok.Data;

/**
 * @description: 查询条件
 */
@Data
public class HelpCenterCondition extends HelpCenter {


    private final String pkg = "sys_help_center";
}
