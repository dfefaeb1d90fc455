package cn.dravatro.core.base.condition;

import lombok.Data;

/**
 * Sorting of a query: a camelCase property name and "ASC", any other option sorts descending.
 * Nothing is set by default, so a query answers every row.
 */
@Data
public class BaseCondition {

    private String oderByFieldName;

    private String oderByOption;
}
