/*
 * Query filter carrying every Language field plus a fixed pkg of sys_language; Lombok generates no
 * setter for that final field.
 */
package cn.dravatro.business.syscenter.language.language.params;

import cn.dravatro.business.syscenter.language.language.bean.Language;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class LanguageCondition extends Language {

    private final String pkg = "sys_language";


}
