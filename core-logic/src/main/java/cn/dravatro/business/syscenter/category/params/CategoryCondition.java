/*
 * Category query filter that adds a fixed pkg value of sys_category.
 */
package cn.dravatro.business.syscenter.category.params;

import cn.dravatro.business.syscenter.category.bean.Category;

import lombok.Data;

@Data
public class CategoryCondition extends Category {
    private final String pkg = "sys_category";

}
