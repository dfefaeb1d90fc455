package cn.dravatro.business.syscenter.language.langContent.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * @description: 语言内容
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode
@ToString
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "sys_lang_content")
@TableComment("语言内容")
public class LangContent extends BaseEntity {

    /**
     * 具体内容
     */
    @Setter
    @ColumnComment("具体内容")
    @Column
    private String contentName;

    /**
     * 图片地址
     */
    @Setter
    @ColumnComment("图片地址")
    @Column(length = 1024)
    private String pictureUrl;


    /**
     * 语种ID
     */
    @Setter
    @ColumnComment("语种ID")
    @Column(precision = 21)
    private Integer languageId;

    /**
     * 内容键值
     */
    @Setter
    @ColumnComment("内容键值")
    @Column
    private String ckName;

    /**
     * 视频地址
     */
    @Setter
    @ColumnComment("视频地址")
    @Column
    private String videoUrl;

    /**
     * 音频地址
     */
    @Setter
    @ColumnComment("音频地址")
    @Column
    private String audioUrl;

    /**
     * 富文本内容
     */
    @Setter
    @ColumnComment("富文本内容")
    @Column(columnDefinition = "text")
    private String richText;

    /**
     * 文件地址
     */
    @Setter
    @ColumnComment("文件地址")
    @Column
    private String fileUrl;


}
