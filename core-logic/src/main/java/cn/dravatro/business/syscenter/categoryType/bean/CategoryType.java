package cn.dravatro.business.syscenter.categoryType.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 分类类别 (sys_category_type); only the BaseEntity fields are used.
 */
@Data
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_category_type")
@TableComment("分类类别")
public class CategoryType extends BaseEntity {
}
