package cn.dravatro.business.auth.cas.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: CAS 服务注册表 (registered_services) 的一行, read with JDBC from the CAS database;
 * not an entity of this application
 */
@Data
@NoArgsConstructor
public class RegisteredServices {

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
     * 服务定义 (JSON)
     */
    private String body;
}
