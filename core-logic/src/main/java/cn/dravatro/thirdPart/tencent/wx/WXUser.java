package cn.dravatro.thirdPart.tencent.wx;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * WeChat mini-program login result; the session key stays on the server.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WXUser {

    private String openId;

    private String unionId;

    @JsonIgnore
    private String sessionKey;
}
