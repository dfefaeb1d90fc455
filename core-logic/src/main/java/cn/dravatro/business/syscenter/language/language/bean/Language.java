package cn.dravatro.business.syscenter.language.language.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 语种信息
 *
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_language")
@TableComment("语种信息")
public class Language extends BaseEntity {
    /**
     * 语种缩写
     */
    @ColumnComment("语种缩写")
    private String languageKey;

    /**
     * 语言名称
     */
    @ColumnComment("语言名称")
    private String languageName;
    /**
     * 本语言是否失效 0:未使用；1:使用中
     */
    @ColumnComment("本语言是否失效 0:未使用；1:使用中")
    @Column(length = 2)
    private String status;

}
