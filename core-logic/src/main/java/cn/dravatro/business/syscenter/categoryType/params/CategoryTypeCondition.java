/*
 * Category type query filter that adds a fixed pkg value of sys_category_type.
 */
package cn.dravatro.business.syscenter.categoryType.params;

import cn.dravatro.business.syscenter.categoryType.bean.CategoryType;

import lombok.Data;

@Data
public class CategoryTypeCondition extends CategoryType {
    private final String pkg = "sys_category_type";

}
