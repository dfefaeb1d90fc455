/*
 * Menu plus view-only fields: nested MenuVO children forming a tree, its ClientBtn list, and
 * lastLevel, userId and loginType.
 */
package cn.dravatro.business.syscenter.menu.bean;

import cn.dravatro.business.syscenter.clientBtn.bean.ClientBtn;

import java.util.List;

import lombok.Data;

@Data
public class MenuVO extends Menu {

    private List<MenuVO> children;

    private List<ClientBtn> clientBtn;

    private String lastLevel;

    private Integer userId;

    private String loginType;


}
