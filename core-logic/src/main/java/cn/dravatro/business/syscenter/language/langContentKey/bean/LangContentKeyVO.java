/*
 * View of a content key that carries its language content entries alongside the key's own fields.
 */
package cn.dravatro.business.syscenter.language.langContentKey.bean;

import cn.dravatro.business.syscenter.language.langContent.bean.LangContentVO;

import java.util.List;

import lombok.Data;

@Data
public class LangContentKeyVO extends LangContentKey{
    private List<LangContentVO> langContent;
}
