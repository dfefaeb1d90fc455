/*
 * Metadata of one column, as returned by SQLBuilder's information_schema query.
 */
package cn.dravatro.common.generateCode;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One column of the table the generator reads.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ColumnInfo {

    private String name;

    private String type;

    private String comment;

    /**
     * For this boolean, Lombok generates isNullable() and setNullable(), not isIsNullable().
     */
    private boolean isNullable;

    private String columnKey;

    private long size;

    private int numericPrecision;

    private int numericScale;
}
