/*
 * Spring Data JPA repository for Category rows keyed by an Integer id; the extra methods are
 * derived from their names, so each name must match a Category property.
 */
package cn.dravatro.business.syscenter.category.dao;

import cn.dravatro.business.syscenter.category.bean.Category;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CategoryDao extends JpaRepository<Category, Integer>, JpaSpecificationExecutor<Category>{

    void deleteByParentId(Integer parentId);
    List<Category> findByParentId(Integer parentId);
    void deleteByCategoryTypeId(Integer categoryTypeId);
    List<Category> findByCategoryTypeTagAndParentId(String typeTag, Integer parentId);

}
