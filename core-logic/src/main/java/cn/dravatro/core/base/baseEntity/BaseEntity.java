package cn.dravatro.core.base.baseEntity;

import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Fields shared by every table. No field has an initial value: a null property is neither
 * filtered on nor written.
 */
@Data
@NoArgsConstructor
@MappedSuperclass
public class BaseEntity {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ColumnComment("主键")
    private Integer id;

    @Column(length = 32)
    @ColumnComment("唯一标识")
    private String uniqueTag;
}
