/*
 * Uploads a multipart file to Alibaba Cloud OSS under a generated key, and deletes lists of keys
 * there. Each call builds a fresh AliOssCfg from AliCfgBuilder, with no cached client state. The
 * returned key is what a caller later passes back in DeleteReq to remove the object.
 */
package cn.dravatro.business.osscenter.service;

import cn.dravatro.business.osscenter.params.DeleteReq;
import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.ArrayUtil;
import cn.dravatro.core.util.FileUtil;
import cn.dravatro.core.util.SystemUtil;
import cn.dravatro.thirdPart.aliyun.cfg.AliCfgBuilder;
import cn.dravatro.thirdPart.aliyun.oss.AliOSS;
import cn.dravatro.thirdPart.aliyun.oss.AliOssCfg;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AliOSSService {
    /* 上传文件 */
    public Result uploadFileToAli(MultipartFile file, String type, String context, String content) {
        if (file == null) {
            return Result.fail(ResCode.FILE_NOT_EXIST,"未接收到上传的文件");
        }
        String fileName = FileUtil.rename(file.getOriginalFilename());
        //验证通过, 上传文件
        AliOssCfg cfg = AliCfgBuilder.OSSBuilder();
        // The key is built from the renamed file, the configured path, the project constant, the
        // caller's type/context/content, the literal "1" and the host OS flag.
        String fileKey = FileUtil.getOssKey(fileName,cfg.path,Constants.PROJECT,type,context,content,"1", SystemUtil.isWindows());
        AliOSS.uploadFile(cfg, file, fileKey, false);
        return Result.success(fileKey);
    }

    /* 删除文件 */
    public Result deleteFileFromAli(DeleteReq req){
        List<String> fileNames = req.getFileNames();
        // An empty list skips the remote call but still returns success.
        if(ArrayUtil.isNotEmpty(fileNames)){
            AliOssCfg cfg = AliCfgBuilder.OSSBuilder();
            AliOSS.delFile(cfg, fileNames);
        }
        return Result.success();
    }
}
