/*
 * JPA entity for table user_user_extend that links a user id to two open id columns. DynamicInsert
 * and DynamicUpdate make Hibernate write only non-null columns, and Lombok's equality also
 * compares the inherited BaseEntity fields.
 */
package cn.dravatro.business.usercenter.userExtend.bean;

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

@Entity
@DynamicInsert
@DynamicUpdate
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Table(name = "user_user_extend")
@TableComment("用户扩展信息")
public class UserExtend extends BaseEntity {

    /**
     * Unique, so each user id can appear on at most one row.
     */
    @ColumnComment("用户id")
    @Column(precision = 10, unique = true)
    private Integer userId;

    @ColumnComment("微信公众号的OpenId")
    @Column(unique = true)
    private String wxMpOpenid;

    @ColumnComment("微信小程序的OpenId")
    @Column(unique = true)
    private String wxMiniOpenid;
}
