/*
 * Records, edits, removes and queries file pre-delete entries, with each public call in one
 * transaction that rolls back on any exception. The edit methods loop over EditReq's maps and copy
 * each map onto an entity with ObjectUtil before calling the repository, so a failure on a later
 * map also undoes earlier rows from the same request. savePreDeleteInfo builds rows directly from
 * a comma-separated key string. query turns the loose entity map into a FilePreDeleteCondition
 * before handing off to CommonService.
 */
package cn.dravatro.business.osscenter.filePreDelete.service;

import cn.dravatro.business.osscenter.filePreDelete.bean.FilePreDelete;
import cn.dravatro.business.osscenter.filePreDelete.bean.FilePreDeleteVO;
import cn.dravatro.business.osscenter.filePreDelete.dao.FilePreDeleteDao;
import cn.dravatro.business.osscenter.filePreDelete.params.FilePreDeleteCondition;
import cn.dravatro.core.base.condition.EditReq;
import cn.dravatro.core.base.condition.QueryCondition;
import cn.dravatro.core.base.service.CommonService;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ObjectUtil;
import cn.dravatro.core.util.StrUtil;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class FilePreDeleteService {

    @Resource
    private FilePreDeleteDao filePreDeleteDao;

    @Resource
    private CommonService commonService;

    public Result save(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> filePreDeleteVO : entities) {
            FilePreDelete filePreDelete = new FilePreDelete();
            ObjectUtil.copyMapPropertiesToClass(filePreDeleteVO,filePreDelete);
            filePreDeleteDao.save(filePreDelete);
        }
        return Result.success();
    }

    public Result update(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> filePreDeleteVO : entities) {
            // The map must hold an "id" that is already an Integer, since any other numeric or
            // string type fails the cast. An unknown id throws NoSuchElementException, which rolls
            // back every row in the batch.
            FilePreDelete filePreDelete = filePreDeleteDao.findById((Integer) filePreDeleteVO.get("id")).orElseThrow();
            ObjectUtil.copyMapPropertiesToClass(filePreDeleteVO,filePreDelete);
            filePreDeleteDao.save(filePreDelete);
        }
        return Result.success();
    }

    public Result delete(EditReq in){
        List<Map<String, Object>> entities = in.getEntities();
        for (Map<String, Object> filePreDeleteVO : entities) {
            // The entity is built from the map rather than loaded, so the map needs its id for the
            // repository to identify which row to remove.
            FilePreDelete filePreDelete = new FilePreDelete();
            ObjectUtil.copyMapPropertiesToClass(filePreDeleteVO,filePreDelete);
            filePreDeleteDao.delete(filePreDelete);
        }
        return Result.success();
    }

    public Result savePreDeleteInfo(String keyNames,String feature){
        if(StrUtil.isEmpty(keyNames)){
            return Result.fail(ResCode.UPLOAD_FILE_EMPTY,"未上传任何删除文件的名称");
        }
        // For example, "a.png,b.png" yields two rows, each with the given feature and status "0".
        // String.split drops trailing empty segments, but an inner empty one such as "a,,b" still
        // produces a row with an empty key.
        String[] keys = keyNames.split(",");
        for(String key : keys){
            FilePreDelete filePreDelete = new FilePreDelete(feature, key, "0");
            filePreDeleteDao.save(filePreDelete);
        }
        return Result.success();
    }

    public Result query (QueryCondition condition){
        FilePreDeleteCondition filePreDeleteCondition = new FilePreDeleteCondition();
        // The cast is unchecked, so the incoming entity must be a map of field names to values.
        Map<String, Object> entity = (Map<String, Object>) condition.getEntity();
        ObjectUtil.copyMapPropertiesToClass(entity,filePreDeleteCondition);
        // Replacing the raw map with the typed condition means CommonService receives
        // FilePreDeleteCondition fields, including pkg, rather than the client's map.
        condition.setEntity(filePreDeleteCondition);
        Map<String, Object> voClassMap = ObjectUtil.getVOClassMap(filePreDeleteCondition);
        return commonService.queryVO(condition,FilePreDeleteVO.class,voClassMap);
    }

}
