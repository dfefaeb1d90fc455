/*
 * JPA entity for user_sign_in that links a user by userId to the moment of a sign-in. Hibernate
 * inserts only the non-null columns and updates only the changed ones.
 */
package cn.dravatro.business.usercenter.signIn.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import java.sql.Timestamp;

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
 * 签到表 (user_sign_in)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "user_sign_in")
@TableComment("签到表")
public class SignIn extends BaseEntity {

    /**
     * A plain integer, not a JPA association, so loading a SignIn does not load the User.
     */
    @Column(precision = 10)
    @ColumnComment("用户ID")
    private Integer userId;

    /**
     * A full Timestamp that keeps date and time together.
     */
    @Column
    @ColumnComment("签到时间")
    private Timestamp signDate;
}
