/*
 * JPA entity for the sys_help_center table, pairing a question with its answer on top of
 * BaseEntity's shared fields. DynamicInsert and DynamicUpdate make Hibernate write only non-null
 * columns on insert and only changed columns on update.
 */
package cn.dravatro.business.syscenter.helpCenter.bean;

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
 * @description: 帮助中心
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@ToString
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_help_center")
@TableComment("帮助中心")
public class HelpCenter extends BaseEntity {

    /**
     * Mapped to a text column so long answers fit.
     */
    @Setter
    @ColumnComment("回答")
    @Column(columnDefinition = "text")
    private String answer;

    @Setter
    @ColumnComment("问题")
    @Column
    private String ask;
}
