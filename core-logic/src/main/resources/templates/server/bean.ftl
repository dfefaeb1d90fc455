<#assign fields = properties?filter(p -> p.columnName != "id" && p.columnName != "unique_tag")>
<#assign types = fields?map(p -> p.javaType)>
package ${classPath};

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

<#if types?seq_contains("BigDecimal")>
import java.math.BigDecimal;
</#if>
<#if types?seq_contains("Timestamp")>
import java.sql.Timestamp;
</#if>
<#if types?seq_contains("Date")>
import java.util.Date;
</#if>
<#if types?seq_contains("BigDecimal") || types?seq_contains("Timestamp") || types?seq_contains("Date")>

</#if>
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
 * ${classComment} (${tableName})
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@EqualsAndHashCode(callSuper = true)
@Table(name = "${tableName}")
@TableComment("${classComment?j_string}")
public class ${className} extends BaseEntity {
<#list fields as p>
    <#assign attrs = []>
    <#if p.columnType == "varchar" || p.columnType == "char">
        <#assign attrs += ["length = " + p.size?c]>
    </#if>
    <#if ["int", "tinyint", "smallint", "mediumint", "bigint", "decimal"]?seq_contains(p.columnType)>
        <#assign attrs += ["precision = " + p.numericPrecision?c]>
    </#if>
    <#if p.columnType == "decimal">
        <#assign attrs += ["scale = " + p.numericScale?c]>
    </#if>
    <#-- a column that the Java type alone would map to another type keeps its own, so the start leaves it as it is -->
    <#if ["tinyint", "smallint", "char", "text", "mediumtext", "longtext", "date", "blob"]?seq_contains(p.columnType)>
        <#assign attrs += ["columnDefinition = \"" + p.columnType + (p.columnType == "char")?then("(" + p.size?c + ")", "") + "\""]>
    </#if>
    <#if p.columnKey == "UNI">
        <#assign attrs += ["unique = true"]>
    </#if>

    @ColumnComment("${p.comment?j_string}")
    @Column<#if attrs?has_content>(${attrs?join(", ")})</#if>
    private ${p.javaType} ${p.fieldName};
</#list>
}
