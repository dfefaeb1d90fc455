package cn.dravatro.common.generateCode.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One property of a generated bean, read by the FreeMarker templates.
 */
@Data
@AllArgsConstructor
public class PropertyBean {

    private String columnName;

    private String columnType;

    private String columnKey;

    private String comment;

    private String javaType;

    private String fieldName;

    private int numericPrecision;

    private int numericScale;

    private long size;
}
