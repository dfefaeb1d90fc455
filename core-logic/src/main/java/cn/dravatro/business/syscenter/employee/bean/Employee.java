/*
 * JPA entity for sys_employee, with id and uniqueTag from BaseEntity. Each of account, tel, email
 * and idNumber has its own unique constraint, so no two employees can share any one of them.
 * Hibernate inserts only the non-null columns and updates only the changed ones. roleCode ties an
 * employee to a Role through that role's code.
 */
package cn.dravatro.business.syscenter.employee.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 员工信息 (sys_employee). The unique constraints carry the column names, so a duplicate-entry
 * error names the offending field.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_employee", uniqueConstraints = {
        @UniqueConstraint(name = "account", columnNames = "account"),
        @UniqueConstraint(name = "tel", columnNames = "tel"),
        @UniqueConstraint(name = "email", columnNames = "email"),
        @UniqueConstraint(name = "id_number", columnNames = "id_number")})
@TableComment("员工信息")
public class Employee extends BaseEntity {

    // Column lengths set the sizes used when Hibernate creates the schema; the entity itself
    // checks no length.
    @Column(length = 50)
    @ColumnComment("账户")
    private String account;

    @Column(length = 20)
    @ColumnComment("电话号码")
    private String tel;

    @Column(length = 100)
    @ColumnComment("邮箱")
    private String email;

    // The id_number constraint depends on Spring Boot's snake_case naming of idNumber, so renaming
    // this field breaks it.
    @Column(length = 30)
    @ColumnComment("证件号码")
    private String idNumber;

    // 32 characters fit a UUID in hex without hyphens, not the 36-character hyphenated form.
    @Column(length = 32)
    @ColumnComment("UUID")
    private String uuid;

    /**
     * BCrypt hash of the password.
     */
    @Column(length = 100)
    @ColumnComment("密码")
    private String password;

    /**
     * BCrypt hash of the password, for Spring Security.
     */
    @Column(length = 100)
    @ColumnComment("安全密码")
    private String securityPassword;

    /**
     * EncryptUtil digest of the password, checked at login.
     */
    @Column
    @ColumnComment("加密密码")
    private String encryptPassword;

    // Sized like Role.code (20 characters), whose value it holds.
    @Column(length = 20)
    @ColumnComment("角色编码")
    private String roleCode;
}
