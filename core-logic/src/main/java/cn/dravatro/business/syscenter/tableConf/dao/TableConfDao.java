/*
 * Spring Data JPA repository for TableConf rows with Integer ids, with added JPQL lookups by
 * package.
 */
package cn.dravatro.business.syscenter.tableConf.dao;

import cn.dravatro.core.base.tableConf.bean.TableConf;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface TableConfDao extends JpaRepository<TableConf, Integer>, JpaSpecificationExecutor<TableConf> {

	@Query("SELECT pkg FROM TableConf GROUP BY pkg")
	List<String> queryPkg();

	/**
	 * The subquery keeps only the row with the smallest id in each pkg group, giving one row per
	 * package.
	 */
	@Query("FROM TableConf t WHERE t.id IN (SELECT MIN(c.id) FROM TableConf c GROUP BY c.pkg)")
	List<TableConf> queryGroupByPkg();

	List<TableConf> queryTableConfByPkg(String pkg);
}
