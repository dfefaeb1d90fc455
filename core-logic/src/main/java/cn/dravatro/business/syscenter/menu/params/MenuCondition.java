/*
 * Query condition that inherits every Menu field as a filter and adds a fixed "sys_menu" pkg plus
 * a settable sub-table pkg.
 */
package cn.dravatro.business.syscenter.menu.params;

import cn.dravatro.business.syscenter.menu.bean.Menu;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class MenuCondition extends Menu {
    /**
     * 表包
     */
    private final String pkg = "sys_menu";

    /**
     * 子表包
     */
    private String pkg_clientBtn;
}
