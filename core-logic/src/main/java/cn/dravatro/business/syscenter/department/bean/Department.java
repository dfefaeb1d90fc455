/*
 * JPA entity for rows of sys_department, holding a department's name, office address and phones,
 * person in charge, branch and parent department, with further columns inherited from BaseEntity.
 * DynamicInsert and DynamicUpdate make Hibernate put only non-null columns in inserts and only
 * changed columns in updates. Lombok generates accessors, a builder and both constructors, and
 * equals and hashCode include BaseEntity's fields.
 */
package cn.dravatro.business.syscenter.department.bean;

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
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 部门信息
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
@Table(name = "sys_department")
@TableComment("部门信息")
public class Department extends BaseEntity {
   
    /**
     * No length is given, so the column takes the JPA default of 255.
     */
    @Column @ColumnComment(value = "办公室地址")
    private String address;
    
    @Column(length = 20) @ColumnComment(value = "分公司ID")
    private String branchId;
    
    @Column(length = 50) @ColumnComment(value = "部门名称")
    private String deptName;
    
    @Column(length = 20) @ColumnComment(value = "主管姓名")
    private String inChargePerson;
    
    @Column(length = 20) @ColumnComment(value = "主管电话")
    private String inChargeTel;
    
    @Column(length = 20) @ColumnComment(value = "办公室座机")
    private String officePhoneNum;
    
    /**
     * Holds the ID of the higher-level department.
     */
    @Column(precision = 10) @ColumnComment(value = "上级部门ID")
    private Integer parentId;
    
    
}
