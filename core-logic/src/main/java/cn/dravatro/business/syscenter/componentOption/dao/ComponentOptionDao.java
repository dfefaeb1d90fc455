/*
 * Spring Data JPA repository for ComponentOption rows keyed by Integer id, adding specification
 * queries and a derived lookup by option tag.
 */
package cn.dravatro.business.syscenter.componentOption.dao;

import cn.dravatro.business.syscenter.componentOption.bean.ComponentOption;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ComponentOptionDao extends JpaRepository<ComponentOption, Integer>, JpaSpecificationExecutor<ComponentOption> {
    List<ComponentOption> findByOptionTag(String tag);
}
