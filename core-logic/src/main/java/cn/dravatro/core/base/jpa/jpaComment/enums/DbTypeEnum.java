package cn.dravatro.core.base.jpa.jpaComment.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Database types the code generator can read.
 */
@Getter
@AllArgsConstructor
public enum DbTypeEnum {
    MYSQL("mysql");

    private final String value;
}
