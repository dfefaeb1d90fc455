/*
 * Spring Data repository for PointSetting keyed by an Integer id.
 */
package cn.dravatro.business.syscenter.pointSetting.dao;

import cn.dravatro.business.syscenter.pointSetting.bean.PointSetting;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface PointSettingDao extends JpaRepository<PointSetting, Integer>, JpaSpecificationExecutor<PointSetting> {

    /**
     * 根据集合查询
     * @param ids
     * @return
     */
    List<PointSetting> findByIdIn(List<Integer> ids);

}
