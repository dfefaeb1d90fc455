/*
 * Query-condition form of ClientBtn that also carries the fixed table name in pkg.
 */
package cn.dravatro.business.syscenter.clientBtn.params;

import cn.dravatro.business.syscenter.clientBtn.bean.ClientBtn;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ClientBtnCondition extends ClientBtn {

  private final String pkg = "sys_client_btn";

}
