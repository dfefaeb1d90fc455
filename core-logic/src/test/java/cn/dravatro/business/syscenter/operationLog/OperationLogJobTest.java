/*
 * Runs one ordered pass over the operation log kept in an index on an ElasticStub at port 19200.
 * The pass clears the index, adds two entries, lists them, deletes one by id, deletes the rest,
 * then drops the index twice. logs pages the first ten entries and asserts the reported total, so
 * every count check goes through it.
 */
package cn.dravatro.business.syscenter.operationLog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.stubs.ElasticStub;
import cn.dravatro.stubs.StubServers;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** The operation log on the Elasticsearch stand-in. */
class OperationLogJobTest extends ApiTestBase {

    private static final String URL = "/syscenter/operationLog/";

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> logs(int total) throws Exception {
        // Pages from 0 with size 10, so a total above 10 would still be checked but only ten rows
        // returned.
        Map<String, Object> r = post(URL + "query", Map.of("from", 0, "size", 10));
        assertEquals(total, ((Number) r.get("total")).intValue());
        return (List<Map<String, Object>>) r.get("root");
    }

    @Test
    @SuppressWarnings("unchecked")
    void createQueryDelete() throws Exception {
        StubServers.start(19200, new ElasticStub());
        // Dropping the index first starts from an empty log. Its result is ignored because the
        // index may not exist yet.
        call(HttpMethod.DELETE, URL + "deleteIndex", Map.of());
        Map<String, Object> created = post(URL + "create", Map.of());
        // create with an empty body still writes an entry and answers with result "created" and a
        // generated _id.
        assertEquals("created", ((Map<String, Object>) created.get("root")).get("result"));
        assertNotNull(((Map<String, Object>) created.get("root")).get("_id"));
        post(URL + "create", Map.of());
        List<Map<String, Object>> logs = logs(2);
        assertNotNull(logs.get(0).get("createTime"));
        assertNotNull(logs.get(1).get("createTime"));
        call(HttpMethod.DELETE, URL + "deleteById", Map.of("id", logs.get(0).get("id")));
        // After the first entry is deleted, the one left is the second.
        assertEquals(logs.get(1).get("id"), logs(1).get(0).get("id"));
        call(HttpMethod.DELETE, URL + "deleteAllDocuments", Map.of());
        logs(0);
        assertEquals(200, code(call(HttpMethod.DELETE, URL + "deleteIndex", Map.of())));
        // Once the index is gone, a second drop fails with ELASTIC_INDEX_NOT_EXIST.
        assertEquals(ResCode.ELASTIC_INDEX_NOT_EXIST.getKey(), code(call(HttpMethod.DELETE, URL + "deleteIndex", Map.of())));
    }
}
