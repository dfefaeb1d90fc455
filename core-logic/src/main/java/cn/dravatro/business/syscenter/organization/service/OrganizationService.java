/*
 * Writes batches of organization rows and runs organization queries, with each public method in
 * one transaction. save, update and delete walk the maps in EditReq, fill an Organization from
 * each map and hand it to OrganizationDao. query wraps the filter map in an OrganizationCondition
 * for CommonService. Because rollbackFor covers every Exception, one failing row undoes the rows
 * already written in the same call.
 */
package cn.dravatro.business.syscenter.organization.service;

import cn.dravatro.business.syscenter.organization.bean.Organization;
import cn.dravatro.business.syscenter.organization.bean.OrganizationVO;
import cn.dravatro.business.syscenter.organization.dao.OrganizationDao;
import cn.dravatro.business.syscenter.organization.params.OrganizationCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(rollbackFor = Exception.class)
@Service
public class OrganizationService {

    @Resource
    private OrganizationDao organizationDao;

    @Resource
    private CommonService commonService;

    /**
     * Each map becomes a new entity. An empty list returns success without writing anything, and a
     * null list throws before any write.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for(Map<String, Object> organizationVO : entities){
            Organization organization = new Organization();
            ObjectUtil.copyMapPropertiesToClass(organizationVO, organization);
            organizationDao.save(organization);
        }

        return Result.success();
    }

    /**
     * Loads each row by its id and copies the map onto it, so properties missing from the map
     * keep their stored values.
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for(Map<String, Object> organizationVO : entities){
            // The cast means the id must arrive as an Integer. An id with no stored row makes
            // orElseThrow raise NoSuchElementException, which rolls back the earlier rows of this
            // batch.
            Organization organization = organizationDao.findById((Integer) organizationVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(organizationVO, organization);
            organizationDao.save(organization);
        }

        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();

        for(Map<String, Object> organizationVO : entities){
            // The entity is built only from the map, so the delete depends on the map carrying the
            // row's id.
            Organization organization = new Organization();
            ObjectUtil.copyMapPropertiesToClass(organizationVO, organization);
            organizationDao.delete(organization);
        }

        return Result.success();
    }

    public Result query(QueryCondition condition) {

        OrganizationCondition organizationCondition = new OrganizationCondition();
        // 将查询条件拷贝至条件对象中
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, organizationCondition);
        // 重新赋值查询条件
        condition.setEntity(organizationCondition);
        // 从条件对象中查询对应的Class
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(organizationCondition);
        // 最后进行查询
        return commonService.queryVO(condition, OrganizationVO.class, voClassMap);
    }
}
