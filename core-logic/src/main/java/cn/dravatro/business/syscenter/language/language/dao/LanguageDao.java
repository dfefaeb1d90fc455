/*
 * Spring Data repository for Language rows keyed by an Integer id, giving CRUD from JpaRepository
 * and Specification-based queries from JpaSpecificationExecutor.
 */
package cn.dravatro.business.syscenter.language.language.dao;

import cn.dravatro.business.syscenter.language.language.bean.Language;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface LanguageDao extends JpaRepository<Language,Integer>, JpaSpecificationExecutor<Language>{
}
