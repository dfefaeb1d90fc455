/*
 * Module record plus a category children list and a last-level string; the service's query returns
 * rows in this shape.
 */
package cn.dravatro.business.syscenter.bizModule.bean;

import cn.dravatro.business.syscenter.category.bean.CategoryVO;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BizModuleVO extends BizModule {
    private List<CategoryVO> children;
    private String lastLevel;

}
