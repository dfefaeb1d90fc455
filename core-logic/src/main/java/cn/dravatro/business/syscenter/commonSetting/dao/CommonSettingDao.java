/*
 * Spring Data repository for CommonSetting keyed by Integer, with specification queries and a
 * lookup by tag.
 */
package cn.dravatro.business.syscenter.commonSetting.dao;

import cn.dravatro.business.syscenter.commonSetting.bean.CommonSetting;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CommonSettingDao extends JpaRepository<CommonSetting, Integer>, JpaSpecificationExecutor<CommonSetting> {

    /**
     * This is a derived query. It returns a list because the mapping does not make tags unique, so
     * the list may be empty or hold several rows.
     */
    List<CommonSetting> findBySettingTag(String settingTag);
}
