/*
 * JPA entity for score items, stored in sys_score_manager, each holding a share of its business
 * module's total score.
 */
package cn.dravatro.business.syscenter.scoreManager.bean;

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
 * Hibernate writes only non-null columns on insert and only changed columns on update. The id is
 * inherited from BaseEntity.
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Table(name = "sys_score_manager")
@TableComment("分数管理")
public class ScoreManager extends BaseEntity {

    @ColumnComment("业务模块")
    @Column
    private String bizModule;

    @ColumnComment("分数归类名称")
    @Column
    private String category;

    @ColumnComment("分数项名称")
    @Column
    private String label;

    /**
     * ScoreManagerDao.sumTotalRate adds up the shares within one bizModule; for example, 0.3 and
     * 0.5 give 0.8.
     */
    @ColumnComment("所占总分的比例")
    @Column(precision = 11)
    private Double totalRate;
}
