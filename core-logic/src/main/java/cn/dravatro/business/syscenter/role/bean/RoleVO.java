package cn.dravatro.business.syscenter.role.bean;

import lombok.Data;

/**
 * 主表对应的VO类
 */
@Data
public class RoleVO extends Role {

}
