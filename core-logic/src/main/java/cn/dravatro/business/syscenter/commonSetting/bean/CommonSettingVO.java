package cn.dravatro.business.syscenter.commonSetting.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CommonSettingVO extends CommonSetting {
    /**
     * 子设置, filled through CommonSettingCondition.pkg_children
     */
    private List<CommonSetting> children;
}
