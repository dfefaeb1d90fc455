package cn.dravatro.business.syscenter.language.language.bean;

import lombok.Data;

/**
 * 语种信息 VO
 *
 */
@Data
public class LanguageVO extends Language {
}
