/*
 * Uploads a multipart file to Huawei OBS under a generated key and deletes keys there. Each upload
 * takes its base path from a fresh HuaweiObsCfg, and the literal "3" goes into the key. The client
 * call itself receives only the file and key.
 */
package cn.dravatro.business.osscenter.service;

import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.FileUtil;
import cn.dravatro.core.util.SystemUtil;
import cn.dravatro.thirdPart.huawei.cfg.HWCfgBuilder;
import cn.dravatro.thirdPart.huawei.obs.HuaweiObs;
import cn.dravatro.thirdPart.huawei.obs.HuaweiObsCfg;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class HUAWEIObsService {
    public Result uploadFile(MultipartFile file,String type,String context,String content){
        String fileName = FileUtil.rename(file.getOriginalFilename());
        HuaweiObsCfg cfg = HWCfgBuilder.OBSBuilder();
        String fileKey = FileUtil.getOssKey(fileName,cfg.path,Constants.PROJECT,type,context,content,"3", SystemUtil.isWindows());
        HuaweiObs.uploadFile(file,fileKey);
        return Result.success(fileKey);
    }

    public Result deleteFiles(List<String> keys){
        // The Result wraps whatever HuaweiObs.deleteFiles returns, so callers see that outcome
        // rather than a bare success.
        return Result.success(HuaweiObs.deleteFiles(keys));
    }
}
