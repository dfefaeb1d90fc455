package cn.dravatro.business.syscenter.componentOption.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ComponentOptionVO extends ComponentOption {
    /**
     * 子选项, filled through ComponentOptionCondition.pkg_children
     */
    private List<ComponentOption> children;
}
