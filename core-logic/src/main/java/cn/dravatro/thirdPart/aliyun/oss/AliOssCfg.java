package cn.dravatro.thirdPart.aliyun.oss;

import cn.dravatro.thirdPart.aliyun.cfg.AliCfgBuilder;

import jakarta.annotation.PostConstruct;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Aliyun OSS settings (aliyun.oss.*); handed to AliCfgBuilder at start-up.
 */
@Data
@Component
@ConfigurationProperties(prefix = "aliyun.oss")
public class AliOssCfg {

    private String endpoint;

    private String accessKeyId;

    private String accessKeySecret;

    private String bucketName;

    /** key prefix, read directly by callers */
    public String path;

    @PostConstruct
    public void init() {
        AliCfgBuilder.setCfg(this);
    }
}
