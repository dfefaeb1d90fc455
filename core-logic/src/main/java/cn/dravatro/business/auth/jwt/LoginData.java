package cn.dravatro.business.auth.jwt;

import lombok.Data;

/**
 * token 校验数据
 */
@Data
public class LoginData {

    /**
     * claims id
     */
    private String claimsId;

    /**
     * 登录身份
     */
    private String loginType;

    private String token;

    /**
     * 登录版本
     */
    private String version;
}
