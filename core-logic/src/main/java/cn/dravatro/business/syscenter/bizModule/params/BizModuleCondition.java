/*
 * Query filter carrying module fields and a fixed pkg value, sys_biz_module, for the generic
 * query.
 */
package cn.dravatro.business.syscenter.bizModule.params;

import cn.dravatro.business.syscenter.bizModule.bean.BizModule;

import lombok.Data;

@Data
public class BizModuleCondition extends BizModule {
	private final String pkg = "sys_biz_module";
}
