/*
 * JPA entity for the sys_lang_content_key table, describing one translatable item: its key, the
 * page it appears on, a display label and its media kind. DynamicInsert makes Hibernate leave null
 * properties out of inserts, and DynamicUpdate writes only the columns that changed.
 */
package cn.dravatro.business.syscenter.language.langContentKey.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Entity
@DynamicInsert
@DynamicUpdate
@Data
@Table(name ="sys_lang_content_key")
@TableComment("内容键信息")
public class LangContentKey extends BaseEntity {

    @ColumnComment("文本Key值")
    private String keyName;

    @ColumnComment("页面名称")
    private String pageName;

    @ColumnComment("文本名称")
    private String contentLabel;

    @ColumnComment("多媒体类型, \"text\":文字 ,\"img\":图片,\"video\":视频,\"audio\":音频")
    private String multiMediaType;

}
