/*
 * Spring Data repository for ClientBtn, with Integer keys and Specification-based queries.
 */
package cn.dravatro.business.syscenter.clientBtn.dao;

import cn.dravatro.business.syscenter.clientBtn.bean.ClientBtn;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ClientBtnDao
    extends JpaRepository<ClientBtn, Integer>, JpaSpecificationExecutor<ClientBtn> {

  /**
   * Derived query used to keep generated button codes unique.
   */
  Boolean existsByBtnCode(String btnCode);

}
