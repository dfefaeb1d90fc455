/*
 * JPA entity for the sys_menu table, holding both menus and buttons; rows are distinguished by
 * menuType and nested through parentCode. DynamicInsert and DynamicUpdate make Hibernate write
 * only non-null columns on insert and only changed columns on update. Lombok's all-args
 * constructor and builder cover only the fields declared here. Its equals and hashCode ignore
 * inherited BaseEntity fields, because callSuper defaults to false.
 */
package cn.dravatro.business.syscenter.menu.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 功能描述:菜单实体类
 **/
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_menu")
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
@TableComment("菜单信息")
public class Menu extends BaseEntity {

    @ColumnComment("菜单或按钮编码")
    @Column(length = 120)
    private String code;
    @ColumnComment("如果为0则表示是最高父级菜单")
    @Column(length = 120)
    private String parentCode;
    @ColumnComment("菜单或按钮名称")
    @Column(length = 120)
    private String name;
    @ColumnComment("菜单或按钮图标")
    @Column
    private String icon;
    @ColumnComment("菜单或按钮路由")
    @Column
    private String url;
    @ColumnComment("cas授权的服务地址")
    @Column(length = 500)
    private String serviceUrl;
    @ColumnComment("菜单或按钮有关的描述")
    @Column
    private String description;
    @ColumnComment("菜单或按钮的状态 0：不启用 1：启用")
    @Column(length = 2)
    private String status;
    @ColumnComment("是否为菜单 0：是菜单 1：按钮")
    @Column(length = 2)
    private String menuType;
    @ColumnComment("菜单或按钮的排序号")
    @Column(precision = 11)
    private Integer position;
    @ColumnComment("关联的业务模块CODE")
    @Column(length = 120)
    private String bizModuleCode;
    @ColumnComment("是否是系统菜单")
    @Column(length = 2)
    private String systemMenu;
    /**
     * This column is unique in the generated schema, so each CAS service registration can map to
     * at most one menu row.
     */
    @ColumnComment("CAS服务注册的ID")
    @Column(precision = 21, unique = true)
    private Integer casRegistryServiceId;

}
