/*
 * JPA entity for a group's head-office record, stored in sys_organization on top of BaseEntity's
 * fields. It holds the address, the person in charge and their phone, and the company name and
 * phone. @DynamicInsert and @DynamicUpdate make Hibernate write only non-null columns on insert
 * and only changed columns on update. Lombok supplies the accessors, the builder and both
 * constructors.
 */
package cn.dravatro.business.syscenter.organization.bean;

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
 * <p>
 * (Organization)实体类
 * </p>
 */
@Data
@Entity
@EqualsAndHashCode(callSuper = true)
@DynamicInsert
@DynamicUpdate
@TableComment("集团信息")
@Table(name = "sys_organization")
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Organization extends BaseEntity {
    @Column
    @ColumnComment("总公司地址")
    private String address;
    @Column(length = 20)
    @ColumnComment("负责人姓名")
    private String inChargePerson;
    @Column(length = 20)
    @ColumnComment("负责人电话")
    private String inChargeTel;
    @Column(length = 20)
    @ColumnComment("总公司名称")
    private String organizationName;
    @Column(length = 20)
    @ColumnComment("总公司联系电话")
    private String organizationPhoneNum;
}
