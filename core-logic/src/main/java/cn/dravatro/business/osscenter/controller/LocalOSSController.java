/*
 * Serves local-disk storage under /osscenter/local: upload and delete forward to LocalOSSService,
 * while view reads a file below Constants.RESOURCE_PATH straight from disk and returns its bytes
 * with a content type chosen from the file extension. view first checks that the resolved path
 * stays inside the resource directory.
 */
package cn.dravatro.business.osscenter.controller;

import cn.dravatro.business.osscenter.params.DeleteReq;
import cn.dravatro.business.osscenter.service.LocalOSSService;
import cn.dravatro.core.base.BaseController;
import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.FileUtil;
import cn.dravatro.core.util.SystemUtil;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/osscenter/local")
public class LocalOSSController implements BaseController {
    @Resource
    private LocalOSSService localOSSService;

    /** 上传文件到本地存储 */
    @PostMapping(value = "/upload", consumes = {MediaType.MULTIPART_FORM_DATA_VALUE})
    public Result upload(MultipartFile file, String type, String context, String content) {
        return localOSSService.upload(file,type,context,content);
    }

    /**
     * 删除本地存储的文件
     *
     * @param req 待删除的文件
     * @return Result
     */
    @DeleteMapping(value = "/delete", consumes = MediaType.APPLICATION_JSON_VALUE)
    public Result deleteFromLocal(@RequestBody DeleteReq req) {
        return localOSSService.batchDel(req);
    }

    /**
     * 查看服务图片
     *
     * @param fileName oss key名称
     * @return ResponseEntity<byte[]>
     * @throws IOException 异常处理
     */
    @GetMapping("/view")
    public ResponseEntity<byte[]> view(@RequestParam("fileName") final String fileName)
            throws IOException {
        String slash = SystemUtil.getSymbol();
        String basePath = Constants.RESOURCE_PATH + slash;
        // fileName is appended exactly as given, so it may contain subdirectories or ".."
        // segments; the containment check below decides whether it is read.
        String filepath =  basePath + slash + fileName;

        Path path = Paths.get(filepath);
        // 只允许读取资源目录下的文件
        Path basePathResolved = Paths.get(basePath).toAbsolutePath().normalize();
        // normalize() removes "." and ".." before comparing, so fileName "../x.png" resolves
        // beside the resource directory and gets 400; Path.startsWith compares whole name
        // elements, so a sibling directory whose name merely begins with the base name does not
        // pass.
        if (!path.toAbsolutePath().normalize().startsWith(basePathResolved)) {
            return ResponseEntity.badRequest().build();
        }
        // A missing or unreadable file throws IOException out of the method instead of producing a
        // Result.
        byte[] imageBytes = Files.readAllBytes(path);

        // 根据文件扩展名确定响应类型
        String ext = FileUtil.getFileExtension(path);

        MediaType contentType = FileUtil.contentTypeSelector(ext);

        return ResponseEntity.ok()
                .contentType(contentType)
                .body(imageBytes);
    }

}
