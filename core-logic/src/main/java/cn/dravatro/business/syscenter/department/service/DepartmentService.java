/*
 * Handles department writes and queries. Each write method turns every map in the request's entity
 * list into a Department via ObjectUtil and persists the entities one by one. Query converts the
 * request's map entity into a DepartmentCondition and hands it to CommonService to build
 * DepartmentVO results. The class-level transaction wraps each call, so a failure on any entity,
 * checked or unchecked, rolls back the ones already written.
 */
package cn.dravatro.business.syscenter.department.service;

import cn.dravatro.business.syscenter.department.bean.Department;
import cn.dravatro.business.syscenter.department.bean.DepartmentVO;
import cn.dravatro.business.syscenter.department.dao.DepartmentDao;
import cn.dravatro.business.syscenter.department.params.DepartmentCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DepartmentService {
    
	@Resource
    private DepartmentDao departmentDao;
	
	@Resource
    private BaseDao baseDao;
	
	@Resource
	private CommonService commonService;
	
    /**
     * An empty entity list writes nothing and still returns success; a null list throws
     * NullPointerException in the loop.
     */
    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> departmentVO : entities) {
        	Department department = new Department();
        	ObjectUtil.copyMapPropertiesToClass(departmentVO, department);
            departmentDao.save(department);
        }
        return Result.success();
    }
    
    /**
     * Unlike save, the Department built from the map goes to BaseDao.update, with the entity name
     * "Department" and "id" as the key property.
     */
    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> departmentVO : entities) {
        	Department department = new Department();
        	ObjectUtil.copyMapPropertiesToClass(departmentVO, department);
            baseDao.update("Department", department, "id");
        }
        return Result.success();
    }
    
    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> departmentVO : entities) {
        	Department department = new Department();
        	ObjectUtil.copyMapPropertiesToClass(departmentVO, department);
            departmentDao.delete(department);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        DepartmentCondition departmentCondition = new DepartmentCondition();
        // Unchecked cast: the request's entity must deserialise as a map, otherwise
        // ClassCastException is thrown here.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity, departmentCondition);
        // The map entity is replaced with the typed condition before queryVO reads it.
        condition.setEntity(departmentCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(departmentCondition);
        return commonService.queryVO(condition, DepartmentVO.class, voClassMap);
    }
}
