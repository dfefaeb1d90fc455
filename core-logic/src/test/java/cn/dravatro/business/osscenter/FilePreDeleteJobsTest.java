/*
 * Checks the endpoints that record object-store keys waiting to be deleted. savePreDeleteInfo
 * turns a comma-separated key list into one row per key under a feature, each with status "0". The
 * generic create, update and delete calls on the same module change or remove a single row. Each
 * part uses its own unique feature, so queries filtered by feature see only its rows.
 */
package cn.dravatro.business.osscenter;

import static org.assertj.core.api.Assertions.assertThat;

import cn.dravatro.ApiTestBase;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Files awaiting deletion.
 */
class FilePreDeleteJobsTest extends ApiTestBase {

    private static final String MODULE = "/osscenter/filePreDelete";

    @Test
    void filesAwaitingDeletion() throws Exception {
        String feature = "f" + unique();
        // Two keys joined by a comma yield two rows, both at status "0".
        assertThat(savePreDeleteInfo("k1-" + feature + ",k2-" + feature, feature)).contains("\"code\":200");
        List<Map<String, Object>> rows = query(MODULE, Map.of("feature", feature));
        assertThat(rows).extracting(r -> r.get("ossKeyName"))
                .containsExactlyInAnyOrder("k1-" + feature, "k2-" + feature);
        assertThat(rows).allMatch(r -> "0".equals(r.get("status")));
        // An empty key list is refused with a code other than 200.
        assertThat(savePreDeleteInfo("", feature)).contains("\"code\":1012");

        String other = "g" + unique();
        assertThat(code(create(MODULE, Map.of("feature", other, "ossKeyName", "k-" + other, "status", "0"))))
                .isEqualTo(200);
        Object id = query(MODULE, Map.of("feature", other)).getFirst().get("id");
        // The update moves the row to status "1", which the next query reads back.
        call(HttpMethod.PUT, MODULE + "/update", edit(Map.of("id", id, "feature", other, "status", "1")));
        assertThat(query(MODULE, Map.of("feature", other)).getFirst().get("status")).isEqualTo("1");
        assertThat(code(call(HttpMethod.DELETE, MODULE + "/delete", edit(Map.of("id", id))))).isEqualTo(200);
        assertThat(query(MODULE, Map.of("feature", other))).isEmpty();
    }

    /**
     * Sends keyNames and feature as request parameters, not JSON, and returns the raw body so
     * callers check the code by string match.
     */
    private String savePreDeleteInfo(String keyNames, String feature) throws Exception {
        return mvc.perform(MockMvcRequestBuilders.post(MODULE + "/savePreDeleteInfo")
                        .param("keyNames", keyNames).param("feature", feature))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }
}
