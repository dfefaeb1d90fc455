package cn.dravatro.core.base.tableConf.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A column of information_schema.COLUMNS, named as the schema names it.
 */
@Data
@NoArgsConstructor
public class ColumnInfo {

    private String TABLE_NAME;

    private String COLUMN_NAME;

    private String COLUMN_COMMENT;

    private String TABLE_COMMENT;
}
