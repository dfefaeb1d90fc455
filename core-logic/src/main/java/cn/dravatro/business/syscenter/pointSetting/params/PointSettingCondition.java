package cn.dravatro.business.syscenter.pointSetting.params;

import cn.dravatro.business.syscenter.pointSetting.bean.PointSetting;

import lombok.Data;

/**
 * 查询条件
 */
@Data
public class PointSettingCondition extends PointSetting {

    /**
     * 所在包名
     */
    private final String pkg = "sys_point_setting";

}
