/*
 * Turns generic request maps into UserExtend objects and then saves, updates, deletes or queries
 * them. Every write method takes the same path: it copies each entity map onto a fresh UserExtend
 * with ObjectUtil, then hands that object to a DAO. The class-level transaction rolls back on any
 * exception, so a failure on the third map also undoes the first two.
 */
package cn.dravatro.business.usercenter.userExtend.service;

import cn.dravatro.business.usercenter.userExtend.bean.UserExtend;
import cn.dravatro.business.usercenter.userExtend.bean.UserExtendVO;
import cn.dravatro.business.usercenter.userExtend.dao.UserExtendDao;
import cn.dravatro.business.usercenter.userExtend.params.UserExtendCondition;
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
public class UserExtendService {

    @Resource
    private UserExtendDao userExtendDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> userExtendVO : entities) {
            UserExtend userExtend = new UserExtend();
            ObjectUtil.copyMapPropertiesToClass(userExtendVO, userExtend);
            userExtendDao.save(userExtend);
        }
        return Result.success();
    }

    public Result update(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> userExtendVO : entities) {
            UserExtend userExtend = new UserExtend();
            ObjectUtil.copyMapPropertiesToClass(userExtendVO, userExtend);
            // Update goes through BaseDao by entity name, with id given as the key column, rather
            // than through the repository's save.
            baseDao.update("UserExtend", userExtend, "id");
        }
        return Result.success();
    }

    public Result delete(EditReq in) {
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> userExtendVO : entities) {
            UserExtend userExtend = new UserExtend();
            ObjectUtil.copyMapPropertiesToClass(userExtendVO, userExtend);
            // The object is built only from the map, so the map must carry the id of the row to
            // delete.
            userExtendDao.delete(userExtend);
        }
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        UserExtendCondition userExtendCondition = new UserExtendCondition();
        Map<String, Object> map = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(map, userExtendCondition);
        // The raw map is replaced by the typed condition, so commonService.queryVO sees a
        // UserExtendCondition, including its pkg table name.
        condition.setEntity(userExtendCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(userExtendCondition);
        return commonService.queryVO(condition, UserExtendVO.class, voClassMap);
    }
}
