package cn.dravatro.business.syscenter.emailTemplate.bean;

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
 * 邮件模板 (sys_email_template); only the BaseEntity fields are used.
 */
@Data
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_email_template")
@TableComment("邮件模板")
public class EmailTemplate extends BaseEntity {
}
