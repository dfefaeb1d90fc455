/*
 * Department subclass used as query criteria, adding a constant pkg that Lombok exposes through a
 * getter only.
 */
package cn.dravatro.business.syscenter.department.params;

import cn.dravatro.business.syscenter.department.bean.Department;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DepartmentCondition extends Department {

    private final String pkg = "sys_department";

}
