package cn.dravatro.business.syscenter.rolesModule.bean;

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
 * @ClassName: RolesModule
 * @Description: 角色业务模块 
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_roles_module")
@TableComment("角色业务模块")
@Data
@EqualsAndHashCode(callSuper=true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class RolesModule extends BaseEntity {

    /**
     * 业务模块编号
     */
    @ColumnComment("业务模块编号")
    @Column(length = 20)
    private String moduleCode;

    /**
     * 是否具有权限 1：是；0：否
     */
    @ColumnComment("是否具有权限 1：是；0：否")
    @Column(length = 2)
    private String permission;

    /**
     * 角色编号
     */
    @ColumnComment("角色编号")
    @Column(length = 20)
    private String roleCode;

    /**
     * 是否全选，1：是；0：否
     */
    @ColumnComment("是否全选，1：是；0：否")
    @Column(length = 2)
    private String selectAll;
}
