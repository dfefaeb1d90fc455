/*
 * Spring Data repository for HelpCenter rows keyed by Integer, used by the service to save and
 * delete.
 */
package cn.dravatro.business.syscenter.helpCenter.dao;

import cn.dravatro.business.syscenter.helpCenter.bean.HelpCenter;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface HelpCenterDao extends JpaRepository<HelpCenter, Integer>, JpaSpecificationExecutor<HelpCenter> {
}
