/*
 * Wraps TencentCos for plain upload, upload-then-replace and comma-separated delete, returning the
 * name TencentCos generates as the Result payload. All three methods pass exceptions from
 * TencentCos to the caller.
 */
package cn.dravatro.business.osscenter.service;

import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.StrUtil;
import cn.dravatro.thirdPart.tencent.cos.TencentCos;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class TencentCOSSService {
    /* 上传文件 */
    public Result uploadFileToCos(MultipartFile file) throws Exception {
        String fileName = TencentCos.uploadFile(file, Constants.RESOURCE_PATH);
        return Result.success(fileName);
    }

    public Result coverUploadFileToCos(MultipartFile file,String oldFileKey) throws Exception {
        // The new file goes up first, so if the upload throws, the old key is never deleted and
        // stays usable.
        String fileName = TencentCos.uploadFile(file, Constants.RESOURCE_PATH);
        if(StrUtil.isNotEmpty(oldFileKey)){
            TencentCos.delFile(oldFileKey);
        }
        return Result.success(fileName);
    }

    public Result deleteFileFromCos(String fileNames) throws Exception {
        if(StrUtil.isNotEmpty(fileNames)){
            // For example, "a.png,b.png" becomes two keys deleted in one call, and an empty or
            // null-checked string skips the call entirely.
            String[] fileArray = fileNames.split(",");
            List<String> fileList = Arrays.asList(fileArray);
            TencentCos.delFile(fileList);
        }
        return Result.success();
    }
}
