/*
 * Exchanges an official-account OAuth2 code for the user's openid, building a fresh WxMpService
 * from the given appid and secret on every call. The host comes from the static apiHost, which
 * WxMpConfiguration sets in its PostConstruct step. WeChat errors become a ResultException with
 * USER_NOT_EXIST and WeChat's message.
 */
package cn.dravatro.thirdPart.tencent.wx.mp;

import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;

import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;
import me.chanjar.weixin.mp.config.WxMpHostConfig;
import me.chanjar.weixin.mp.config.impl.WxMpDefaultConfigImpl;

/**
 * WeChat official-account OAuth2 calls.
 */
public class WxMpAction {

    /**
     * Shared by every call, and null until setApiHost runs.
     */
    private static volatile String apiHost;

    public static void setApiHost(String host) {
        apiHost = host;
    }

    /** OAuth2 code → openid */
    public static String getOpenId(String code, String appid, String secret) {
        WxMpDefaultConfigImpl config = new WxMpDefaultConfigImpl();
        config.setAppId(appid);
        config.setSecret(secret);
        // The same host fills all three host slots.
        config.setHostConfig(new WxMpHostConfig(apiHost, apiHost, apiHost));
        WxMpService service = new WxMpServiceImpl();
        service.setWxMpConfigStorage(config);
        try {
            return service.getOAuth2Service().getAccessToken(code).getOpenId();
        } catch (WxErrorException e) {
            throw new ResultException(ResCode.USER_NOT_EXIST, e.getMessage());
        }
    }
}
