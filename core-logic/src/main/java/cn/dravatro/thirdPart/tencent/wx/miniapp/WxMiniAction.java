/*
 * Wraps two WeChat mini-program calls behind static methods. init builds one WxMaService from the
 * bound appid, secret and api host and stores it in a static field, and both login and phone read
 * that field. So init must have run before either call; until then the field is null. Each
 * WxErrorException from WeChat becomes a ResultException carrying USER_NOT_EXIST and WeChat's
 * message.
 */
package cn.dravatro.thirdPart.tencent.wx.miniapp;

import cn.dravatro.core.exception.ResultException;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.thirdPart.tencent.wx.WXUser;

import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.api.impl.WxMaServiceImpl;
import cn.binarywang.wx.miniapp.bean.WxMaJscode2SessionResult;
import cn.binarywang.wx.miniapp.bean.WxMaPhoneNumberInfo;
import cn.binarywang.wx.miniapp.config.impl.WxMaDefaultConfigImpl;

import jakarta.annotation.PostConstruct;

import lombok.Data;

import me.chanjar.weixin.common.error.WxErrorException;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * WeChat mini-program calls. The bean binds wx.miniapp.* and builds the one shared WxMaService
 * at start-up.
 */
@Data
@Component
@ConfigurationProperties(prefix = "wx.miniapp")
public class WxMiniAction {

    /**
     * Static so the static methods can reach it, and volatile so a thread calling login sees the
     * service that init published.
     */
    private static volatile WxMaService wxMaService;

    private String appid;

    private String secret;

    private String apiHostUrl;

    @PostConstruct
    public void init() {
        WxMaDefaultConfigImpl config = new WxMaDefaultConfigImpl();
        config.setAppid(appid);
        config.setSecret(secret);
        config.setApiHostUrl(apiHostUrl);
        WxMaService service = new WxMaServiceImpl();
        service.setWxMaConfig(config);
        // The field is assigned only after the config is attached, so a reader never sees a
        // service without its config.
        wxMaService = service;
    }

    /** login code → openid, unionid and session key */
    public static WXUser login(String code) {
        try {
            // Exchanges the one-time login code for the session; the session key goes into WXUser,
            // whose JSON form leaves it out.
            WxMaJscode2SessionResult session = wxMaService.getUserService().getSessionInfo(code);
            return new WXUser(session.getOpenid(), session.getUnionid(), session.getSessionKey());
        } catch (WxErrorException e) {
            // Any WeChat error here surfaces as USER_NOT_EXIST.
            throw new ResultException(ResCode.USER_NOT_EXIST, e.getMessage());
        }
    }

    /** phone code → the user's phone number */
    public static WxMaPhoneNumberInfo phone(WxRegisterInfo info) {
        try {
            // Only the code of the request is used; its userId plays no part in this call.
            return wxMaService.getUserService().getPhoneNumber(info.getCode());
        } catch (WxErrorException e) {
            throw new ResultException(ResCode.USER_NOT_EXIST, e.getMessage());
        }
    }
}
