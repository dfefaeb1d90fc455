/*
 * JPA entity for user_user, with id and uniqueTag inherited from BaseEntity. Unlike Employee, it
 * declares no unique constraints. The tel constructor sets only the phone number, so under
 * DynamicInsert the insert writes just that column and leaves the rest to database defaults.
 */
package cn.dravatro.business.usercenter.user.bean;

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
 * 用户信息 (user_user)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "user_user")
@TableComment("用户信息")
public class User extends BaseEntity {

    @Column(length = 32)
    @ColumnComment("UUID")
    private String uuid;

    @Column(length = 50)
    @ColumnComment("账户")
    private String account;

    @Column(length = 20)
    @ColumnComment("电话号码")
    private String tel;

    /**
     * With no length given, JPA's default column size of 255 applies.
     */
    @Column
    @ColumnComment("密码")
    private String password;

    @Column
    @ColumnComment("微信OpenId")
    private String wxOpenId;

    /**
     * An Integer, so null means unset and is left out of the insert, which is not the same as zero
     * points.
     */
    @Column(precision = 10)
    @ColumnComment("积分")
    private Integer point;

    /**
     * 以手机号码创建用户
     */
    public User(String tel) {
        this.tel = tel;
    }
}
