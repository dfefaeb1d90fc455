/*
 * JPA entity for table sys_roles_menu that links a role code to a menu or button code, with a
 * permission flag and a select-all flag held as short strings. The id and any other shared columns
 * are inherited from BaseEntity. The Hibernate annotations limit INSERT and UPDATE to non-null and
 * changed columns.
 */
package cn.dravatro.business.syscenter.rolesMenu.bean;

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

@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_roles_menu")
@Builder
@TableComment("角色菜单")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@ToString
public class RolesMenu extends BaseEntity {
    @ColumnComment("角色编号")
    @Column(length = 20)
    private String roleCode;
    @ColumnComment("菜单/按钮编号")
    @Column(length = 20)
    private String menuCode;
    @ColumnComment("是否具有权限 1：是；0：否")
    @Column(length = 2)
    private String permission;
    @ColumnComment("是否全选，1：是；0：否")
    @Column(length = 2)
    private String selectAll;
}
