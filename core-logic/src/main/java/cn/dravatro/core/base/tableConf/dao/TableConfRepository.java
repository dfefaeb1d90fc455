/*
 * Reads the metadata of the connection's current schema, DATABASE(), from information_schema,
 * mapping each row onto the bean classes by column name.
 */
package cn.dravatro.core.base.tableConf.dao;

import cn.dravatro.core.base.tableConf.bean.ColumnInfo;
import cn.dravatro.core.base.tableConf.bean.TableInfo;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Reads the tables and columns of the program's own schema.
 */
@Repository
public class TableConfRepository {

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * Columns are ordered by table and then by their position in it; TABLE_COMMENT is not selected
     * and stays null.
     */
    public List<ColumnInfo> queryAllTableColumn() {
        return jdbcTemplate.query("SELECT TABLE_NAME, COLUMN_NAME, COLUMN_COMMENT FROM information_schema.COLUMNS "
                + "WHERE TABLE_SCHEMA = DATABASE() ORDER BY TABLE_NAME, ORDINAL_POSITION",
                new BeanPropertyRowMapper<>(ColumnInfo.class));
    }

    /**
     * Only base tables are returned, so views are left out; they are sorted by name.
     */
    public List<TableInfo> queryAllTableInfo() {
        return jdbcTemplate.query("SELECT TABLE_NAME, TABLE_COMMENT FROM information_schema.TABLES "
                + "WHERE TABLE_SCHEMA = DATABASE() AND TABLE_TYPE = 'BASE TABLE' ORDER BY TABLE_NAME",
                new BeanPropertyRowMapper<>(TableInfo.class));
    }
}
