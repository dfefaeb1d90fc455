package cn.dravatro.thirdPart.aliyun.oss;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.DeleteObjectsRequest;
import com.aliyun.oss.model.ObjectMetadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Aliyun OSS upload and delete; one client per call.
 */
public class AliOSS {

    private static OSS client(AliOssCfg cfg) {
        return new OSSClientBuilder().build(cfg.getEndpoint(), cfg.getAccessKeyId(), cfg.getAccessKeySecret(),
                new ClientBuilderConfiguration());
    }

    /**
     * Uploads the file under key; when forbidOverwrite is true an existing object is not replaced.
     */
    public static void uploadFile(AliOssCfg cfg, MultipartFile file, String key, boolean forbidOverwrite) {
        OSS oss = client(cfg);
        try (InputStream in = file.getInputStream()) {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(file.getSize());
            if (file.getContentType() != null) {
                metadata.setContentType(file.getContentType());
            }
            if (forbidOverwrite) {
                metadata.setHeader("x-oss-forbid-overwrite", "true");
            }
            oss.putObject(cfg.getBucketName(), key, in, metadata);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            oss.shutdown();
        }
    }

    public static void delFile(AliOssCfg cfg, List<String> keys) {
        OSS oss = client(cfg);
        try {
            oss.deleteObjects(new DeleteObjectsRequest(cfg.getBucketName()).withKeys(keys).withQuiet(true));
        } finally {
            oss.shutdown();
        }
    }
}
