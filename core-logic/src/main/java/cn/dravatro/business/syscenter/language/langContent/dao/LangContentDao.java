/*
 * Spring Data JPA repository for LangContent rows keyed by an Integer id, with Specification-based
 * dynamic queries.
 */
package cn.dravatro.business.syscenter.language.langContent.dao;

import cn.dravatro.business.syscenter.language.langContent.bean.LangContent;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface LangContentDao extends JpaRepository<LangContent, Integer>, JpaSpecificationExecutor<LangContent> {
    /**
     * Derived query that returns the rows whose ckName matches any name in the list.
     */
    List<LangContent> findByCkNameIn(List<String> ckNames);
}
