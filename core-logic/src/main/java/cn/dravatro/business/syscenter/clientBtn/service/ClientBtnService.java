/*
 * Transactional service behind ClientBtnController; any Exception rolls back the whole call. New
 * buttons get a random code that the repository confirms is unused. Updates go through BaseDao so
 * only the supplied fields are written. Queries turn a loose filter map into a ClientBtnCondition
 * and pass it to CommonService, which builds ClientBtnVO results.
 */
package cn.dravatro.business.syscenter.clientBtn.service;

import cn.dravatro.business.syscenter.clientBtn.bean.ClientBtn;
import cn.dravatro.business.syscenter.clientBtn.bean.ClientBtnVO;
import cn.dravatro.business.syscenter.clientBtn.dao.ClientBtnDao;
import cn.dravatro.business.syscenter.clientBtn.params.ClientBtnCondition;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.dao.BaseDao;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ClientBtnService {

    @Resource
    private ClientBtnDao clientBtnDao;

    @Resource
    private BaseDao baseDao;

    @Resource
    private CommonService commonService;

    public Result save(ClientBtn clientBtn) {
        // Only new entities (null id) get a code; an existing id keeps whatever btnCode the client
        // sent.
        if (null == clientBtn.getId()) {
            String code = genBtnCode();
            clientBtn.setBtnCode(code);
        }
        clientBtnDao.save(clientBtn);
        return Result.success();
    }

    private String genBtnCode() {
        // 18 characters fits the 20-character column.
        String code = StrUtil.randomKey(18);
        boolean exist = clientBtnDao.existsByBtnCode(code);
        // On a collision it recurses, repeating until it finds an unused code.
        if (exist) {
            code = genBtnCode();
        }
        return code;
    }

    public Result update(ClientBtn clientBtn) {
        // The entity name and the key property are passed as strings, so renaming the class or id
        // breaks this call.
        baseDao.update("ClientBtn", clientBtn, "id");
        return Result.success();
    }

    public Result delete(ClientBtn clientBtn) {
        clientBtnDao.delete(clientBtn);
        return Result.success();
    }

    public Result query(QueryCondition condition) {
        ClientBtnCondition clientBtnCondition = new ClientBtnCondition();
        // Casts without checking; the condition's entity is assumed to be the Map produced by JSON
        // deserialization, and any other type throws ClassCastException.
        Map<String, Object> entity = ((Map<String, Object>) condition.getEntity());
        ObjectUtil.copyMapPropertiesToClass(entity, clientBtnCondition);
        // Replacing the map with the typed condition lets the downstream query see pkg and the
        // typed fields.
        condition.setEntity(clientBtnCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(clientBtnCondition);
        return commonService.queryVO(condition, ClientBtnVO.class, voClassMap);
    }


}
