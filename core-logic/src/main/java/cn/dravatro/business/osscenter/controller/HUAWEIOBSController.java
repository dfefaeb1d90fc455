/*
 * Routes /osscenter/huawei upload and delete requests to HUAWEIObsService; unlike the Ali and
 * Tencent controllers, nothing is caught here, so service exceptions propagate to Spring's own
 * error handling.
 */
package cn.dravatro.business.osscenter.controller;

import cn.dravatro.business.osscenter.params.DeleteReq;
import cn.dravatro.business.osscenter.service.HUAWEIObsService;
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
@RequestMapping("/osscenter/huawei")
public class HUAWEIOBSController implements BaseController {
    @Resource
    private HUAWEIObsService huaweiObsService;

    /** 上传文件到华为云obs */
    @PostMapping(value = "/upload", consumes = "multipart/form-data")
    public Result upload(MultipartFile file,String type,String context,String content) {
        return huaweiObsService.uploadFile(file,type,context,content);
    }

    /** 删除华为云上存储的文件 */
    @DeleteMapping(value = "/delete", consumes = "application/json")
    public Result deleteFromObs(@RequestBody DeleteReq req) {
        // Only getFileNames() of the JSON body reaches the service, not the DeleteReq itself.
        return huaweiObsService.deleteFiles(req.getFileNames());
    }

}
