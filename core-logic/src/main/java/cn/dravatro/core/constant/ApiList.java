package cn.dravatro.core.constant;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Paths of the CAS server, appended to Constants.DOMAIN.
 */
@Getter
@AllArgsConstructor
public enum ApiList {
    CAS_REGISTER_SERVICE("/cas/v1/services"),
    CAS_GET_TGT_ST("/cas/v1/tickets"),
    CAS_VALIDATE_ST("/cas/p3/serviceValidate");

    private final String value;
}
