/*
 * Maps one dictionary option row in sys_component_option, forming a tree through parentId and
 * ordered by position. Lombok supplies the accessors, builder and constructors. Hibernate's
 * dynamic insert skips null fields, and dynamic update writes only the changed ones.
 */
package cn.dravatro.business.syscenter.componentOption.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 配置选项.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_component_option")
@TableComment("数据字典")
public class ComponentOption extends BaseEntity {

    /**
     * With no length given, label uses the JPA default column length of 255.
     */
    @ColumnComment("选项名称")
    @Column
    private String label;

    @ColumnComment("选项描述")
    @Column(length = 500)
    private String optionDesc;

    /**
     * The tag, type and value columns are each capped at 20 characters.
     */
    @ColumnComment("唯一标识")
    @Column(length = 20)
    private String optionTag;

    @ColumnComment("选项类型")
    @Column(length = 20)
    private String optionType;

    @ColumnComment("父ID，如果是父级，ID为0")
    @Column(precision = 21)
    private Integer parentId;

    @ColumnComment("序号")
    @Column(precision = 11)
    private Integer position;

    @ColumnComment("设置的值")
    @Column(length = 20)
    private String value;

}
