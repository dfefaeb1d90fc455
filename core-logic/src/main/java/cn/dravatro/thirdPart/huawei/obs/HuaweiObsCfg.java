package cn.dravatro.thirdPart.huawei.obs;

import cn.dravatro.thirdPart.huawei.cfg.HWCfgBuilder;

import jakarta.annotation.PostConstruct;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Huawei OBS settings (huawei.obs.*); handed to HWCfgBuilder at start-up.
 */
@Data
@Component
@ConfigurationProperties(prefix = "huawei.obs")
public class HuaweiObsCfg {

    private String endpoint;

    private String accessKey;

    private String secretKey;

    private String bucketName;

    /** key prefix, read directly by callers */
    public String path;

    @PostConstruct
    public void init() {
        HWCfgBuilder.setCfg(this);
    }
}
