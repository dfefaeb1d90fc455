/*
 * Query form of LangContent that adds a fixed table name and a pkg_language_father filter.
 */
package cn.dravatro.business.syscenter.language.langContent.params;

import cn.dravatro.business.syscenter.language.langContent.bean.LangContent;

import lombok.Data;

@Data
public class LangContentCondition extends LangContent{

    private final String pkg = "sys_lang_content";

    private String pkg_language_father;
}
