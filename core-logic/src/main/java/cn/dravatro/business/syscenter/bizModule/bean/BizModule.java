package cn.dravatro.business.syscenter.bizModule.bean;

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
 * 业务模块 (sys_biz_module)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_biz_module")
@TableComment("业务模块")
public class BizModule extends BaseEntity {

    /**
     * 模块编码, generated on create; menus, client buttons and role grants refer to it.
     */
    @Column(length = 20)
    @ColumnComment("模块编码")
    private String code;

    /**
     * 上级模块编码
     */
    @Column(length = 20)
    @ColumnComment("上级模块编码")
    private String parentCode;

    /**
     * 上级模块ID
     */
    @Column(precision = 10)
    @ColumnComment("上级模块ID")
    private Integer parentId;
}
