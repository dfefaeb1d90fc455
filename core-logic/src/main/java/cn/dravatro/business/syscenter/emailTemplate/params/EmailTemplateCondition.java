/*
 * EmailTemplate subclass used as query criteria, adding a constant pkg that can be read through
 * its Lombok getter but never set.
 */
package cn.dravatro.business.syscenter.emailTemplate.params;

import cn.dravatro.business.syscenter.emailTemplate.bean.EmailTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class EmailTemplateCondition extends EmailTemplate {

    private final String pkg = "sys_email_template";

}
