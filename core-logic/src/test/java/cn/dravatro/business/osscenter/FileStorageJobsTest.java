/*
 * Uploads, reads and deletes files through four storage back ends: local disk, plus three object
 * stores each backed by an ObjectStoreStub on ports 19001, 19002 and 19003. upload sends the fixed
 * PNG bytes as a multipart form. stored reads the same object straight from a stub over plain
 * HTTP, so each test can check what the back end wrote or removed without going through the
 * application. The ali and huawei keys sit under the bucket paths biz-oss and biz-obs on their
 * stubs, while the cos keys are stored by key alone.
 */
package cn.dravatro.business.osscenter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.stubs.ObjectStoreStub;
import cn.dravatro.stubs.StubServers;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.RequestBuilder;

/**
 * Local disk, Aliyun OSS, Huawei OBS and Tencent COS storage against the object-store stand-ins.
 */
class FileStorageJobsTest extends ApiTestBase {

    /**
     * The bytes every upload sends and every read must give back unchanged.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};

    /**
     * The stubs must be up before any upload, so all three start once for the class.
     */
    @BeforeAll
    static void startStandIns() throws Exception {
        StubServers.start(19001, new ObjectStoreStub(true));
        StubServers.start(19002, new ObjectStoreStub(true));
        StubServers.start(19003, new ObjectStoreStub(false));
    }

    @Test
    void localStorage() throws Exception {
        Map<String, Object> up = upload("/osscenter/local/upload", "a.png", "type", "img");
        String key = (String) up.get("root");
        // The local key ends with an underscore followed by the original file name.
        assertThat(key).endsWith("_a.png");
        // view streams the bytes back with the image/png content type.
        MockHttpServletResponse view = mvc.perform(request(HttpMethod.GET, "/osscenter/local/view")
                .param("fileName", key)).andReturn().getResponse();
        assertThat(view.getContentAsByteArray()).isEqualTo(PNG);
        assertThat(view.getContentType()).isEqualTo("image/png");
        Map<String, Object> del = call(HttpMethod.DELETE, "/osscenter/local/delete", Map.of("fileNames", List.of(key)));
        assertThat(code(del)).isEqualTo(200);
        // Deleting the same key again fails with FILE_NOT_EXIST and lists the missing names under
        // root.
        Map<String, Object> again = call(HttpMethod.DELETE, "/osscenter/local/delete",
                Map.of("fileNames", List.of(key)));
        assertThat(code(again)).isEqualTo(ResCode.FILE_NOT_EXIST.getKey());
        assertThat(again.get("root")).isEqualTo(List.of(key));
        // An empty original file name is reported as FILE_NOT_EXIST.
        assertThat(code(upload("/osscenter/local/upload", "", "type", "img"))).isEqualTo(ResCode.FILE_NOT_EXIST.getKey());
    }

    @Test
    void aliyunOss() throws Exception {
        String key = (String) upload("/osscenter/ali/upload", "a.png", "type", "img").get("root");
        assertThat(key).startsWith("oss/").endsWith(".png");
        assertThat(stored(19001, "biz-oss/" + key)).isEqualTo(PNG);
        assertThat(code(call(HttpMethod.DELETE, "/osscenter/ali/delete", Map.of("fileNames", List.of(key)))))
                .isEqualTo(200);
        // A null read means the stub answered 404, so the delete reached the object store.
        assertThat(stored(19001, "biz-oss/" + key)).isNull();
    }

    @Test
    void huaweiObs() throws Exception {
        String key = (String) upload("/osscenter/huawei/upload", "a.png", "type", "img").get("root");
        assertThat(key).startsWith("obs/").endsWith(".png");
        assertThat(stored(19002, "biz-obs/" + key)).isEqualTo(PNG);
        Map<String, Object> del = call(HttpMethod.DELETE, "/osscenter/huawei/delete",
                Map.of("fileNames", List.of(key)));
        // The huawei delete echoes the deleted keys under root.
        assertThat(del.get("root")).isEqualTo(List.of(key));
        assertThat(stored(19002, "biz-obs/" + key)).isNull();
    }

    @Test
    void tencentCos() throws Exception {
        String first = (String) upload("/osscenter/cos/upload", "a.png").get("root");
        assertThat(stored(19003, first)).isEqualTo(PNG);
        // coverUpload stores the new file and removes the one named by oldFileKey.
        String second = (String) upload("/osscenter/cos/coverUpload", "b.png", "oldFileKey", first).get("root");
        assertThat(stored(19003, first)).isNull();
        assertThat(stored(19003, second)).isEqualTo(PNG);
        String third = (String) upload("/osscenter/cos/upload", "c.png").get("root");
        // The cos delete takes a form-encoded, comma-separated fileNames value instead of a JSON
        // list.
        RequestBuilder del = request(HttpMethod.DELETE, "/osscenter/cos/delete")
                .contentType(MediaType.APPLICATION_FORM_URLENCODED).content("fileNames=" + second + "," + third);
        assertThat(mvc.perform(del).andReturn().getResponse().getContentAsString()).contains("\"code\":200");
        assertThat(stored(19003, second)).isNull();
        assertThat(stored(19003, third)).isNull();
    }

    /** A multipart upload of the PNG under fileName, with form fields given as name, value pairs. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> upload(String url, String fileName, String... fields) throws Exception {
        // The multipart part is always named file, with content type image/png. Fields must come
        // in name, value pairs, since an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        var req = multipart(url).file(new MockMultipartFile("file", fileName, "image/png", PNG));
        for (int i = 0; i < fields.length; i += 2) {
            req.param(fields[i], fields[i + 1]);
        }
        String text = mvc.perform(req).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.readValue(text, Map.class);
    }

    /** The bytes the stand-in on port holds under name, null when it holds none. */
    private static byte[] stored(int port, String name) throws Exception {
        // try-with-resources closes the HttpClient after each read. Only a 404 becomes null; any
        // other status returns the body as it is.
        try (HttpClient client = HttpClient.newHttpClient()) {
            HttpResponse<byte[]> res = client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/"
                    + name)).build(), HttpResponse.BodyHandlers.ofByteArray());
            return res.statusCode() == 404 ? null : res.body();
        }
    }
}
