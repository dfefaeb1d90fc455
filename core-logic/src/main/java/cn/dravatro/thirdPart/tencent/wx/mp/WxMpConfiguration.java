package cn.dravatro.thirdPart.tencent.wx.mp;

import jakarta.annotation.PostConstruct;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * WeChat official-account settings (wx.mp.*); the api host goes to WxMpAction at start-up.
 */
@Data
@Component
@ConfigurationProperties(prefix = "wx.mp")
public class WxMpConfiguration {

    private String appid;

    private String secret;

    private String apiHost;

    @PostConstruct
    public void init() {
        WxMpAction.setApiHost(apiHost);
    }
}
