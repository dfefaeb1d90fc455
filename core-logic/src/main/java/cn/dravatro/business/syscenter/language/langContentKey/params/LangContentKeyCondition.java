package cn.dravatro.business.syscenter.language.langContentKey.params;

import cn.dravatro.business.syscenter.language.langContentKey.bean.LangContentKey;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 语种内容关键字 Condition类
 *
 */

@Data
@EqualsAndHashCode(callSuper = false)
public class LangContentKeyCondition extends LangContentKey {
    /**
     * pkg,sys_lang_content_key
     */
    private final String pkg = "sys_lang_content_key";
}
