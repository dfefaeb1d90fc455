/*
 * Spring Data repository for EmailTemplate with Integer ids; EmailTemplateService uses its
 * findById, save and delete.
 */
package cn.dravatro.business.syscenter.emailTemplate.dao;

import cn.dravatro.business.syscenter.emailTemplate.bean.EmailTemplate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface EmailTemplateDao extends JpaRepository<EmailTemplate, Integer>, JpaSpecificationExecutor<EmailTemplate> {
}
