package cn.dravatro.thirdPart.aliyun.sms;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Aliyun SMS settings (aliyun.sms.*); bound only, nothing sends an SMS yet.
 */
@Data
@Component
@ConfigurationProperties("aliyun.sms")
public class AliSmsCfg {

    private String accessKeyId;

    private String accessKeySecret;

    private String signName;

    private String templateCode;
}
