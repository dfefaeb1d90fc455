package cn.dravatro.business.syscenter.noticeTemplate.bean;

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
 * @Description: 通知模板实体类
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Table(name = "sys_notice_template")
@TableComment("通知模板")
@EqualsAndHashCode(callSuper = true)
public class NoticeTemplate extends BaseEntity {

    /**
     * 模板类型
     */
    @ColumnComment("模板类型")
    @Column(length = 50)
    private String templateType;

    /**
     * 模板内容
     */
    @ColumnComment("模板内容")
    @Column(columnDefinition = "text")
    private String templateContent;
}
