/*
 * Query parameter type that inherits every CommonSetting field and adds a fixed table name plus a
 * children field.
 */
package cn.dravatro.business.syscenter.commonSetting.params;

import cn.dravatro.business.syscenter.commonSetting.bean.CommonSetting;

import lombok.Data;

@Data
public class CommonSettingCondition extends CommonSetting {
    /**
     * The field is final and initialised, so Lombok generates only a getter for it.
     */
    private final String pkg = "sys_common_setting";
    private String pkg_children;
}
