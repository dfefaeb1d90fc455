/*
 * JPA entity for table oss_file_pre_delete, recording stored object keys with a feature label and
 * a status, which the column comment gives as "0" for staged and "1" for awaiting deletion. Lombok
 * supplies accessors, a builder and constructors, and equality also covers BaseEntity fields.
 */
package cn.dravatro.business.osscenter.filePreDelete.bean;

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

@Data
@Builder
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Entity
@DynamicUpdate
@DynamicInsert  // 插入时忽略值为null的字段
@Table(name = "oss_file_pre_delete")
@TableComment("oss待删除文件")
public class FilePreDelete extends BaseEntity {

    @Column(length=100)
    @ColumnComment("功能")
    private String feature;

    @Column(length=255)
    @ColumnComment("图片名称")
    private String ossKeyName;

    /**
     * status is a string of up to two characters, not a number, so compare it with "0" and "1".
     */
    @Column(length=2)
    @ColumnComment("图片状态 0：暂存；1：待删除")
    private String status;

}
