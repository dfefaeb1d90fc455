package cn.dravatro.business.usercenter.signInStatistics.bean;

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
 * @describe 签到统计表-实体类
 */
@EqualsAndHashCode(callSuper = true)
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "user_sign_in_statistics")
@TableComment("签到统计表")
public class SignInStatistics extends BaseEntity {

    /**
     * 签到次数
     */
    @ColumnComment("签到次数")
    @Column(precision = 10)
    private Integer signCount;

    /**
     * 连续签到天数
     */
    @ColumnComment("连续签到天数")
    @Column(precision = 10)
    private Integer signKeepDays;

    /**
     * 用户id
     */
    @ColumnComment("用户id")
    @Column(precision = 10)
    private Integer userId;
}
