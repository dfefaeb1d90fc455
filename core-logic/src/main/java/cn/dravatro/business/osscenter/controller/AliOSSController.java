/*
 * Exposes upload and delete endpoints under /osscenter/ali that hand their inputs unchanged to
 * AliOSSService; an exception from the service is turned into Result.exception, so the caller gets
 * a Result instead of an error page.
 */
package cn.dravatro.business.osscenter.controller;

import cn.dravatro.business.osscenter.params.DeleteReq;
import cn.dravatro.business.osscenter.service.AliOSSService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.result.Result;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/osscenter/ali")
public class AliOSSController implements BaseController {
    @Resource
    private AliOSSService aliOSSService;

    /** 上传文件到阿里云oss */
    @PostMapping(value = "/upload", consumes = "multipart/form-data")
    public Result upload(MultipartFile file,String type,String context,String content) {
        try {
            return aliOSSService.uploadFileToAli(file,type,context,content);
        } catch (Exception e) {
            return Result.exception(e);
        }
    }

    /**
     * 删除阿里云上存储的文件
     *
     * @param req 待删除的文件
     * @return Result
     */
    @DeleteMapping(value = "/delete", consumes = "application/json")
    public Result deleteFromAli(@RequestBody DeleteReq req) {
        try {
            // The whole JSON body, not only its file names, goes to the service.
            return aliOSSService.deleteFileFromAli(req);
        } catch (Exception e) {
            return Result.exception(e);
        }
    }

}
