/*
 * JPA entity for one row of the sys_common_setting table: a label and value with an optional range
 * end, a tag, a type, a description, an ordering position and a parent link. Because of
 * DynamicInsert and DynamicUpdate, Hibernate inserts only the non-null columns and updates only
 * the changed ones. Lombok supplies the accessors, the builder and both constructors.
 */
package cn.dravatro.business.syscenter.commonSetting.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Data
@Entity
@DynamicInsert
@DynamicUpdate
@Builder
@Table(name = "sys_common_setting")
@AllArgsConstructor
@NoArgsConstructor
@TableComment(value = "通用设置")
public class CommonSetting extends BaseEntity {

    @Column
    @ColumnComment("选项名称")
    private String label;


    /**
     * Per the column comment, 0 marks a top-level row and any other value is the ID of the parent
     * setting.
     */
    @Column(precision = 21)
    @ColumnComment("父ID，如果是父级，ID为0")
    private Integer parentId;

    @Column(precision = 11)
    @ColumnComment("序号")
    private Integer position;

    @Column
    @ColumnComment("范围结尾值")
    private String rangeEndValue;

    @Column(length = 20)
    @ColumnComment("设置描述")
    private String settingDesc;

    @Column(length = 20)
    @ColumnComment("唯一标识")
    private String settingTag;

    @Column(length = 20)
    @ColumnComment("配置类型")
    private String settingType;

    /**
     * This is a string flag, "1" or "0" per the column comment, not a boolean, so callers must
     * compare text.
     */
    @Column
    @ColumnComment("是否要格式化成大写 1：是，0:否")
    private String upperCase;

    @Column(length = 20)
    @ColumnComment("设置的值")
    private String value;
}
