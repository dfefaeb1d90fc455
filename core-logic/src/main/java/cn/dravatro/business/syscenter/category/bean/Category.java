/*
 * JPA entity for the sys_category table, holding one node of a product category tree that is
 * linked upward by parentId and carries a position number. DynamicInsert and DynamicUpdate make
 * Hibernate write only the non-null columns on insert and only the changed columns on update.
 */
package cn.dravatro.business.syscenter.category.bean;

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

/**
 * (sys_category)实体类
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_category")
@TableComment("产品分类")
public class Category extends BaseEntity {


    @ColumnComment(value = "分类图标")
    @Column
    private String icon;

    @ColumnComment(value = "分类名称")
    @Column
    private String label;

    @ColumnComment(value = "分类内容说明")
    @Column
    private String labelContent;

    /**
     * The parent link is stored as a bare id, not as a JPA relation, so children are found by
     * querying this column; the children list on CategoryVO is where a nested tree is carried.
     */
    @ColumnComment(value = "父节点id")
    @Column(precision = 21)
    private Integer parentId;

    @ColumnComment(value = "序号")
    @Column(precision = 11)
    private Integer position;

    @ColumnComment(value = "分类类别id")
    @Column(precision = 21)
    private Integer categoryTypeId;

    @ColumnComment(value = "分类唯一标识")
    @Column(length = 128)
    private String categoryTypeTag;

    @ColumnComment(value = "按分类分成比例")
    @Column(precision = 5)
    private Double sharingRatio;

}
