/*
 * Entity linking a local user id to that user's member id on an outside platform, stored in
 * user_third_party_user. TpUserService creates its rows.
 */
package cn.dravatro.thirdPart.user.bean;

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
 * DynamicInsert and DynamicUpdate make Hibernate write only the non-null columns on insert and
 * only the changed columns on update.
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Table(name = "user_third_party_user")
@TableComment("第三方平台用户")
public class ThirdPartyUser extends BaseEntity {

    @ColumnComment("用户id")
    @Column(precision = 10)
    private Integer userId;

    /**
     * TpUserService writes huifu here, well inside the 20-character limit.
     */
    @ColumnComment("第三方平台")
    @Column(length = 20)
    private String platform;

    /**
     * TpUserService sets this to u plus the user id, so user 42 gets u42.
     */
    @ColumnComment("第三方平台的会员id")
    @Column(length = 64)
    private String memberId;
}
