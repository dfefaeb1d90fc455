package cn.dravatro.thirdPart.huawei.obs;

import cn.dravatro.thirdPart.huawei.cfg.HWCfgBuilder;

import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.model.DeleteObjectsRequest;
import com.obs.services.model.DeleteObjectsResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Huawei OBS upload and delete; one client per call, path-style addressing.
 */
public class HuaweiObs {

    private static ObsClient client(HuaweiObsCfg cfg) {
        ObsConfiguration conf = new ObsConfiguration();
        conf.setEndPoint(cfg.getEndpoint());
        conf.setPathStyle(true);
        return new ObsClient(cfg.getAccessKey(), cfg.getSecretKey(), conf);
    }

    public static void uploadFile(MultipartFile file, String key) {
        HuaweiObsCfg cfg = HWCfgBuilder.OBSBuilder();
        try (ObsClient obs = client(cfg); InputStream in = file.getInputStream()) {
            obs.putObject(cfg.getBucketName(), key, in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Deletes the keys in one request and returns the keys the service reports as deleted.
     */
    public static List<String> deleteFiles(List<String> keys) {
        HuaweiObsCfg cfg = HWCfgBuilder.OBSBuilder();
        try (ObsClient obs = client(cfg)) {
            DeleteObjectsRequest request = new DeleteObjectsRequest(cfg.getBucketName());
            request.setQuiet(false);
            for (String key : keys) {
                request.addKeyAndVersion(key);
            }
            DeleteObjectsResult result = obs.deleteObjects(request);
            return result.getDeletedObjectResults().stream()
                    .map(DeleteObjectsResult.DeleteObjectResult::getObjectKey).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
