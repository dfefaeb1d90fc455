package cn.dravatro.core.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Fixed strings: login types, admin account names and the default employee password.
 */
@Getter
@AllArgsConstructor
public enum EnumStore {
    LOGIN_TYPE_ADMIN("admin"),
    LOGIN_TYPE_EMP("emp"),
    LOGIN_TYPE_USER("user"),
    ADMIN_ACCOUNT_1("admin"),
    ADMIN_ACCOUNT_2("administrator"),
    EMP_DEFAULT_PASSWORD("123456");

    private final String key;
}
