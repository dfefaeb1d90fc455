package cn.dravatro.core.base.tableConf.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A table of information_schema.TABLES, named as the schema names it.
 */
@Data
@NoArgsConstructor
public class TableInfo {

    private String TABLE_NAME;

    private String TABLE_COMMENT;
}
