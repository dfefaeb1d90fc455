package cn.dravatro.business.auth.cas.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: CAS 登录凭证, posted as form fields to the TGT endpoint
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Credential {

    /**
     * 账户
     */
    private String username;

    /**
     * 密码
     */
    private String password;
}
