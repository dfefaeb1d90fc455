package cn.dravatro.business.auth.cas.bean;

import lombok.Data;

/**
 * @description: 服务验证接口请求参数bean
 */
@Data
public class TicketParam {

    /**
     * 服务地址
     */
    private String service;

    /**
     * 菜单/服务名称
     */
    private String menuLabel;

    /**
     * 票据（TGT-xxxxx）
     */
    private String tgt;

    /**
     * 服务票据
     */
    private String st;

    /**
     * 员工id
     */
    private Integer userId;

    /**
     * 登录类型（如果为"admin"说明是管理员）
     */
    private String loginType;

    /**
     * 其他信息
     */
    private CasRegisteredInfo casRegisteredInfo;

}
