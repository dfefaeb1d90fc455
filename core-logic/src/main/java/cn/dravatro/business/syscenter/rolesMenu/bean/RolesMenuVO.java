/*
 * Result type for RolesMenu queries that adds no fields. Its Lombok equals uses no fields, so any
 * two instances compare equal.
 */
package cn.dravatro.business.syscenter.rolesMenu.bean;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = false)
@ToString
public class RolesMenuVO extends RolesMenu {
}
