/*
 * User plus what is returned to the client: a token, the linked third-party account and the
 * extension rows.
 */
package cn.dravatro.business.usercenter.user.bean;

import cn.dravatro.business.usercenter.userExtend.bean.UserExtend;
import cn.dravatro.thirdPart.user.bean.ThirdPartyUser;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserVO extends User {

    private String token;

    private ThirdPartyUser thirdPartyUser;

    /**
     * 用户扩展信息, filled through UserCondition.pkg_userExtend
     */
    private List<UserExtend> userExtend;
}
