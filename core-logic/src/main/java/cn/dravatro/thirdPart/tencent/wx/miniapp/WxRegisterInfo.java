package cn.dravatro.thirdPart.tencent.wx.miniapp;

import lombok.Data;

/**
 * Mini-program request: the login or phone code, and the user it belongs to.
 */
@Data
public class WxRegisterInfo {

    private String code;

    private Integer userId;
}
