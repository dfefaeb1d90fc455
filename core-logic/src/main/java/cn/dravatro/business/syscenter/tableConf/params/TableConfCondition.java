/*
 * Query condition that carries every TableConf property plus a fixed myPkg of "sys_table_conf";
 * Lombok @Data supplies the accessors.
 */
package cn.dravatro.business.syscenter.tableConf.params;

import cn.dravatro.core.base.tableConf.bean.TableConf;

import lombok.Data;

@Data
public class TableConfCondition extends TableConf {

	private final String myPkg = "sys_table_conf";

}
