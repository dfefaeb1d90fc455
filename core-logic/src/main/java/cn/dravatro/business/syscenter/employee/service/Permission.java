/*
 * Holds the menu, button, module and client-button codes that getPermissions grants an employee's
 * role.
 */
package cn.dravatro.business.syscenter.employee.service;

import java.util.List;

import lombok.Data;

@Data
public class Permission {
    List<String> menus;
    List<String> buttons;
    List<String> modules;
    List<String> subSysBtns;
}
