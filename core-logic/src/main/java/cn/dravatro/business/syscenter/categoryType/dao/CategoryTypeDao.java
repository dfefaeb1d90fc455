/*
 * Spring Data JPA repository for CategoryType rows keyed by an Integer id, offering only the
 * inherited CRUD and Specification queries.
 */
package cn.dravatro.business.syscenter.categoryType.dao;

import cn.dravatro.business.syscenter.categoryType.bean.CategoryType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CategoryTypeDao extends JpaRepository<CategoryType, Integer>, JpaSpecificationExecutor<CategoryType>{

}
