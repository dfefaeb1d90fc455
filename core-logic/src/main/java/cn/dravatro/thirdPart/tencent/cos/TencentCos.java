package cn.dravatro.thirdPart.tencent.cos;

import cn.dravatro.core.util.FileUtil;

import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.endpoint.UserSpecifiedEndpointBuilder;
import com.qcloud.cos.http.HttpProtocol;
import com.qcloud.cos.model.DeleteObjectsRequest;
import com.qcloud.cos.model.ObjectMetadata;
import com.qcloud.cos.region.Region;

import jakarta.annotation.PostConstruct;

import java.io.InputStream;
import java.util.List;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * Tencent COS upload and delete; one client per call. The bean binds tencent.cos.* and hands
 * itself to the static helpers at start-up.
 */
@Data
@Component
@ConfigurationProperties(prefix = "tencent.cos")
public class TencentCos {

    private static volatile TencentCos cfg;

    /** host:port the requests go to */
    private String endpoint;

    private String secretId;

    private String secretKey;

    private String region;

    private String bucketName;

    @PostConstruct
    public void init() {
        cfg = this;
    }

    private static COSClient client() {
        ClientConfig conf = new ClientConfig(new Region(cfg.getRegion()));
        conf.setHttpProtocol(HttpProtocol.http);
        conf.setEndpointBuilder(new UserSpecifiedEndpointBuilder(cfg.getEndpoint(), cfg.getEndpoint()));
        return new COSClient(new BasicCOSCredentials(cfg.getSecretId(), cfg.getSecretKey()), conf);
    }

    /**
     * Uploads the file under a fresh name and returns that key. dir is a local staging directory,
     * not a key prefix, and is not used.
     */
    public static String uploadFile(MultipartFile file, String dir) throws Exception {
        String key = FileUtil.rename(file.getOriginalFilename());
        COSClient cos = client();
        try (InputStream in = file.getInputStream()) {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(file.getSize());
            if (file.getContentType() != null) {
                metadata.setContentType(file.getContentType());
            }
            cos.putObject(cfg.getBucketName(), key, in, metadata);
        } finally {
            cos.shutdown();
        }
        return key;
    }

    public static void delFile(String key) throws Exception {
        COSClient cos = client();
        try {
            cos.deleteObject(cfg.getBucketName(), key);
        } finally {
            cos.shutdown();
        }
    }

    public static void delFile(List<String> keys) throws Exception {
        COSClient cos = client();
        try {
            DeleteObjectsRequest request = new DeleteObjectsRequest(cfg.getBucketName());
            request.setKeys(keys.stream().map(DeleteObjectsRequest.KeyVersion::new).toList());
            request.setQuiet(true);
            cos.deleteObjects(request);
        } finally {
            cos.shutdown();
        }
    }
}
