package cn.dravatro.business.syscenter.rolesModule.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RolesModuleVO extends RolesModule {
}
