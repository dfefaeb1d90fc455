/*
 * JPA entity stored in sys_table_conf and read back by CommonService to steer its queries; with
 * DynamicInsert and DynamicUpdate, Hibernate writes only non-null columns on insert and only
 * changed columns on update.
 */
package cn.dravatro.core.base.tableConf.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 表配置: one row per column of the program's tables, describing how it is shown and queried.
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Table(name = "sys_table_conf")
@TableComment("表配置")
public class TableConf extends BaseEntity {

    @Column(length = 64) @ColumnComment("表名")
    private String pkg;

    @Column(length = 64) @ColumnComment("表名")
    private String tableName;

    @Column(length = 2048) @ColumnComment("表说明")
    private String tableLabel;

    @Column(precision = 10) @ColumnComment("表格中的位置")
    private Integer tablePosition;

    @Column(length = 64) @ColumnComment("实体名")
    private String entityName;

    /**
     * When set, CommonService filters and sorts by this column instead of the name derived from
     * the property name.
     */
    @Column(length = 64) @ColumnComment("列名")
    private String columnName;

    @Column(length = 1024) @ColumnComment("列说明")
    private String columnLabel;

    /**
     * The key by which CommonService matches a filter or sort property name to this row.
     */
    @Column(length = 64) @ColumnComment("属性名")
    private String columnOrmName;

    @Column(length = 20) @ColumnComment("组件类型")
    private String componentType;

    @Column(precision = 10) @ColumnComment("编辑框中的位置")
    private Integer editPosition;

    @Column(length = 2) @ColumnComment("编辑时必填")
    private String editRequired;

    /**
     * CommonService skips the filter only when this is exactly "1".
     */
    @Column(length = 2) @ColumnComment("查询时忽略")
    private String sqlIgnore;

    /**
     * "IN" in any letter case makes CommonService treat the value as a comma-separated list; any
     * other value gives an equality test.
     */
    @Column(length = 10) @ColumnComment("查询方式")
    private String sqlSpellMode;

    @Column(length = 2) @ColumnComment("表格中显示")
    private String tableShow;

    @Column(length = 2) @ColumnComment("编辑框中显示")
    private String editShow;

    @Column(length = 2) @ColumnComment("可编辑")
    private String editAble;

    @Column(length = 2) @ColumnComment("查询条件类型")
    private String conditionType;
}
