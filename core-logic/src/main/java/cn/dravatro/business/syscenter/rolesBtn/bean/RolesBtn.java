/*
 * JPA entity for table sys_roles_btn that stores, for each role code and button code pair, a
 * permission flag as a short string; the id and any other shared columns come from BaseEntity.
 */
package cn.dravatro.business.syscenter.rolesBtn.bean;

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
@Table(name = "sys_roles_btn")
@Builder
@TableComment("子系统按钮权限")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString
public class RolesBtn extends BaseEntity {
    @ColumnComment("子系统按钮编号")
    @Column(length = 20)
    private String btnCode;
    @ColumnComment("是否具有权限 1：是；0：否")
    @Column(length = 2)
    private String permission;
    @ColumnComment("角色编号")
    @Column(length = 20)
    private String roleCode;
}
