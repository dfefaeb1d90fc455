package cn.dravatro.core.base.jpa.sql;

import cn.dravatro.core.base.jpa.jpaComment.enums.DbTypeEnum;

/**
 * SQL for reading table metadata.
 */
public class SQLBuilder {

    /**
     * Column metadata of one table. The statement takes two parameters: the schema (for MySQL the
     * database name) and the table name. dbName and schema name which database is meant; the values
     * themselves are bound by the caller.
     */
    public static String buildMetaDataQuerySql(String dbType, String dbName, String schema, String tableName) {
        if (DbTypeEnum.MYSQL.getValue().equalsIgnoreCase(dbType)) {
            return "SELECT COLUMN_NAME AS column_name, DATA_TYPE AS data_type, COLUMN_COMMENT AS column_comment,"
                    + " IS_NULLABLE AS is_nullable, COLUMN_KEY AS column_key,"
                    + " CHARACTER_MAXIMUM_LENGTH AS character_maximum_length,"
                    + " NUMERIC_PRECISION AS numeric_precision, NUMERIC_SCALE AS numeric_scale"
                    + " FROM information_schema.COLUMNS"
                    + " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?"
                    + " ORDER BY ORDINAL_POSITION";
        }
        throw new IllegalArgumentException("unsupported dbType: " + dbType);
    }
}
