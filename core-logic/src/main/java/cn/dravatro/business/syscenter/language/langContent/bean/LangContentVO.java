package cn.dravatro.business.syscenter.language.langContent.bean;

import cn.dravatro.business.syscenter.language.language.bean.Language;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 主表对应的VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LangContentVO extends LangContent {
    /**
     * 所属语种, filled through LangContentCondition.pkg_language_father
     */
    private Language language;
}
