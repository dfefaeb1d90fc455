package cn.dravatro.business.auth.cas.bean;

import com.alibaba.fastjson2.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 注册到 CAS 的服务定义, posted as JSON to the CAS service registry. The login
 * credentials and the two enable flags are read from requests but never written out.
 */
@Data
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CasRegisteredInfo {

    /**
     * 服务类型
     */
    @JSONField(name = "@class")
    @JsonProperty("@class")
    private String clazz = "org.apereo.cas.services.CasRegisteredService";

    /**
     * 服务ID
     */
    private Integer id;

    /**
     * 服务地址
     */
    private String serviceId;

    /**
     * 服务名称
     */
    private String name;

    /**
     * 匹配策略
     */
    private Map<String, Object> matchingStrategy;

    /**
     * 访问策略
     */
    private Map<String, Object> accessStrategy;

    /**
     * Basic auth 用户名
     */
    @JSONField(serialize = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String username;

    /**
     * Basic auth 密码
     */
    @JSONField(serialize = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;

    /**
     * 服务是否启用
     */
    @JSONField(serialize = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Boolean accessStrategyEnable = Boolean.TRUE;

    /**
     * 是否参与单点登录
     */
    @JSONField(serialize = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Boolean accessStrategySsoEnable = Boolean.TRUE;

    public CasRegisteredInfo(Integer id) {
        this.id = id;
    }
}
