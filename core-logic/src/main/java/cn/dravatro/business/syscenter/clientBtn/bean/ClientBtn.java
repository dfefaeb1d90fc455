/*
 * JPA entity for a sub-system button, mapped to table sys_client_btn. Lombok generates the
 * accessors, builder and both constructors, and equality also compares the BaseEntity fields.
 * ClientBtnService fills btnCode when a button is first saved.
 */
package cn.dravatro.business.syscenter.clientBtn.bean;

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

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * With DynamicInsert and DynamicUpdate, Hibernate builds its SQL from the non-null fields on
 * insert and the changed fields on update, so null fields are left to column defaults.
 */
@Entity
@Table(name = "sys_client_btn")
@TableComment("子系统按钮")
@DynamicInsert
@DynamicUpdate
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class ClientBtn extends BaseEntity {

    /**
     * Unique and at most 20 characters; the service generates an 18-character value for new rows.
     */
    @ColumnComment("按钮编号")
    @Column(length = 20, unique = true)
    private String btnCode;

    @ColumnComment("按钮图标")
    @Column
    private String btnIcon;

    @ColumnComment("按钮名称")
    @Column(length = 50)
    private String btnName;

    @ColumnComment("按钮类型")
    @Column(length = 50)
    private String btnType;

    @ColumnComment("菜单编码")
    @Column(length = 20)
    private String menuCode;

    @ColumnComment("业务模块编码")
    @Column(length = 20)
    private String moduleCode;

    @ColumnComment("菜单id")
    @Column(precision = 21, scale = 0)
    private Integer menuId;

}
