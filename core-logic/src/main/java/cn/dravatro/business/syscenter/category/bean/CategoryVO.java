/*
 * Category plus a self-typed children list and a last-level string, for returning nested trees.
 */
package cn.dravatro.business.syscenter.category.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CategoryVO extends Category {
    private List<CategoryVO> children;
    private String lastLevel;
}
