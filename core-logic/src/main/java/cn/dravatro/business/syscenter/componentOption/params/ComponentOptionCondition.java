/*
 * Query condition for component options that adds a fixed table name and a settable children table
 * name to the option's own fields.
 */
package cn.dravatro.business.syscenter.componentOption.params;

import cn.dravatro.business.syscenter.componentOption.bean.ComponentOption;

import lombok.Data;

@Data
public class ComponentOptionCondition extends ComponentOption{

    private final String pkg = "sys_component_option";

    private String pkg_children;

}
