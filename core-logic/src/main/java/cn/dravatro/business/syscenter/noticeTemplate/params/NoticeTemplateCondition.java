/*
 * Query filter type: a NoticeTemplate that carries a fixed pkg value, sys_notice_template, beside
 * the template's own fields.
 */
package cn.dravatro.business.syscenter.noticeTemplate.params;

import cn.dravatro.business.syscenter.noticeTemplate.bean.NoticeTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class NoticeTemplateCondition extends NoticeTemplate{
    private final String pkg = "sys_notice_template";
}
