/*
 * Spring Data repository for NoticeTemplate rows keyed by an Integer id, giving CRUD and
 * Specification queries with no custom methods.
 */
package cn.dravatro.business.syscenter.noticeTemplate.dao;

import cn.dravatro.business.syscenter.noticeTemplate.bean.NoticeTemplate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface NoticeTemplateDao extends JpaRepository<NoticeTemplate, Integer>, JpaSpecificationExecutor<NoticeTemplate> {
}
