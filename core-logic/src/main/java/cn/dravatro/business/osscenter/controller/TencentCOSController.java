/*
 * Wraps TencentCOSSService for /osscenter/cos with a plain upload, an upload that replaces an
 * existing object, and a delete, each catching exceptions into Result.exception. Unlike the other
 * storage controllers, upload takes only the file, and delete reads names from a form field, not a
 * JSON body.
 */
package cn.dravatro.business.osscenter.controller;

import cn.dravatro.business.osscenter.service.TencentCOSSService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/osscenter/cos")
public class TencentCOSController implements BaseController {

    @Resource
    private TencentCOSSService tencentCOSSService;

    /** 上传文件到腾讯云cos */
    @PostMapping(value = "/upload", consumes = "multipart/form-data")
    public Result uploadToCos(MultipartFile file) {
        try {
            return tencentCOSSService.uploadFileToCos(file);
        } catch (Exception e) {
            return Result.exception(e);
        }
    }

    /** 覆盖上传文件到腾讯云cos */
    @PostMapping(value = "/coverUpload", consumes = "multipart/form-data")
    public Result coverUploadToCos(MultipartFile file,String oldFileKey) {
        try {
            // oldFileKey names the object to overwrite and is bound from the form field of that
            // name alongside the file.
            return tencentCOSSService.coverUploadFileToCos(file,oldFileKey);
        } catch (Exception e) {
            return Result.exception(e);
        }
    }

    /**
     * 删除腾讯云上存储的文件，基于fileName
     * @param fileNames 腾讯云上存储的文件名称
     * @return Result
     */
    @DeleteMapping(value = "/delete", consumes = "application/x-www-form-urlencoded")
    public Result deleteFromCos(String fileNames){
        try {
            // fileNames arrives as one form-encoded string, and how several names are separated
            // inside it is left to the service.
            return tencentCOSSService.deleteFileFromCos(fileNames);
        } catch (Exception e) {
            return Result.exception(e);
        }
    }

}
