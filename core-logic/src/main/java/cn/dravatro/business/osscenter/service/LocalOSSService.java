/*
 * Stores uploads on local disk under Constants.RESOURCE_PATH and deletes batches of files there.
 * upload decodes the client's URL-encoded name, builds a key with the fixed path "local-dev" and
 * type "0", and writes the bytes into the directory that key resolves to. batchDel resolves each
 * requested name against the same RESOURCE_PATH, deletes only regular files that stay inside it,
 * and reports every name it could not remove.
 */
package cn.dravatro.business.osscenter.service;

import cn.dravatro.business.osscenter.params.DeleteReq;
import cn.dravatro.core.constant.Constants;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.core.result.Result;
import cn.dravatro.core.util.FileUtil;
import cn.dravatro.core.util.StrUtil;
import cn.dravatro.core.util.SystemUtil;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class LocalOSSService {
    public Result upload(MultipartFile file, String type, String context, String content) {
        String encodedFileName = file.getOriginalFilename();
        if(StrUtil.isEmpty(encodedFileName)){
            return Result.fail(ResCode.FILE_NOT_EXIST,"未接收到上传的文件");
        }
        // For example, "my%20file.txt" becomes "my file.txt". A '+' also turns into a space, and a
        // malformed % escape throws IllegalArgumentException.
        String originalFileName = URLDecoder.decode(encodedFileName, StandardCharsets.UTF_8);
        String fileName = FileUtil.resetName(originalFileName);
        String fileType = "0";
        String fileKey = FileUtil.getOssKey(fileName,"local-dev",Constants.PROJECT,type,context,content,fileType, SystemUtil.isWindows());
        String slash = SystemUtil.getSymbol();
        String filePath = Constants.RESOURCE_PATH+slash+fileKey;
        File f = new File(filePath);
        // Only the key's parent directory is used, and the stored file's own name comes from
        // fileName.
        String dir = f.getParent();
        String path = FileUtil.createFile(dir, fileName);
        FileUtil.saveFile(file,path);
        return Result.success(fileKey);
    }

    public Result batchDel(DeleteReq req) {
        String slash = File.separator;
        String basePath = Constants.RESOURCE_PATH;
        // A null list is treated as empty, which returns success with an empty undeleted list.
        List<String> fileNames = req.getFileNames() == null ? new ArrayList<>() : req.getFileNames();
        List<String> undeleted = new ArrayList<>();
        for(String fileName : fileNames){
            String filePath = basePath + slash + fileName;
            File file = new File(filePath);
            // A name is deleted only if it resolves strictly inside the base, exists and is a
            // regular file. Directories, missing files and escaping paths are all reported as
            // undeleted.
            if(isInsideBase(basePath, file) && file.exists() && file.isFile()){
                if( !file.delete()){
                    undeleted.add(fileName);
                }
            }else {
                undeleted.add(fileName);
            }
        }
        //删除失败或者不存在的文件也返回
        if(undeleted.isEmpty()){
            return Result.success(undeleted);
        }else {
            return Result.success(undeleted,ResCode.FILE_NOT_EXIST);
        }
    }

    /**
     * normalize collapses "..", so "../x.txt" lands outside the base and is rejected, while
     * "sub/../a.txt" becomes base/a.txt and is allowed. The base directory itself is also refused.
     * Names the platform cannot parse as paths raise InvalidPathException and count as outside.
     */
    private boolean isInsideBase(String basePath, File file) {
        try {
            Path base = new File(basePath).toPath().toAbsolutePath().normalize();
            Path target = file.toPath().toAbsolutePath().normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

}
