/*
 * Spring Data repository for Organization keyed by an Integer id, giving the service its save,
 * lookup and delete calls.
 */
package cn.dravatro.business.syscenter.organization.dao;

import cn.dravatro.business.syscenter.organization.bean.Organization;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface OrganizationDao extends JpaRepository<Organization, Integer>, JpaSpecificationExecutor<Organization> {

}
