/*
 * Runs one parameterized case per module. Each argument gives the endpoint prefix, the text field
 * that finds the row, and the fixed other fields that the module needs. The case creates a row
 * with a fresh value in that field and reads it back. It then changes only that field by id and
 * deletes the row by id, checking each step through a query.
 */
package cn.dravatro.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dravatro.ApiTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.http.HttpMethod;

/**
 * The create / query / update / delete endpoints of each module that offers plain CRUD: the row
 * created is found by its field, an update of that field alone leaves the other fields as they were,
 * a delete removes the row.
 */
class CrudJobsTest extends ApiTestBase {

    /**
     * Each field must take a ten-character string and work as a query filter. unique() for
     * scoreManager runs once, when the stream is built, so that row gets its own bizModule instead
     * of sharing one with rows of other runs.
     */
    static Stream<Arguments> modules() {
        return Stream.of(
                Arguments.of("/usercenter/user", "account", Map.of()),
                Arguments.of("/usercenter/userExtend", "wxMpOpenid", Map.of()),
                Arguments.of("/usercenter/signIn", "uniqueTag", Map.of("userId", 1)),
                Arguments.of("/usercenter/signInStatistics", "uniqueTag", Map.of("signCount", 3)),
                Arguments.of("/usercenter/address", "contactor", Map.of("userId", 1, "region", "north")),
                Arguments.of("/syscenter/menu", "name", Map.of("parentCode", "0", "bizModuleCode", "m", "url", "/a")),
                Arguments.of("/syscenter/bizModule", "parentCode", Map.of()),
                Arguments.of("/syscenter/role", "uniqueTag", Map.of()),
                Arguments.of("/syscenter/rolesMenu", "roleCode", Map.of("menuCode", "m1", "permission", "1")),
                Arguments.of("/syscenter/rolesModule", "roleCode", Map.of("moduleCode", "b1", "permission", "1")),
                Arguments.of("/syscenter/rolesBtn", "roleCode", Map.of("btnCode", "c1", "permission", "1")),
                Arguments.of("/syscenter/category", "label", Map.of("parentId", 0, "icon", "i")),
                Arguments.of("/syscenter/categoryType", "uniqueTag", Map.of()),
                Arguments.of("/syscenter/commonSetting", "label", Map.of("parentId", 0, "value", "5")),
                Arguments.of("/syscenter/department", "deptName", Map.of("address", "here")),
                Arguments.of("/syscenter/organization", "organizationName", Map.of("address", "there")),
                Arguments.of("/syscenter/helpCenter", "ask", Map.of("answer", "yes")),
                Arguments.of("/syscenter/noticeTemplate", "templateType", Map.of("templateContent", "hi")),
                Arguments.of("/syscenter/emailTemplate", "uniqueTag", Map.of()),
                Arguments.of("/syscenter/pointSetting", "uniqueTag", Map.of()),
                Arguments.of("/syscenter/scoreManager", "label", Map.of("bizModule", "s" + unique(), "totalRate", 30.0)));
    }

    /**
     * {0} labels each case with its module path.
     */
    @ParameterizedTest(name = "{0}")
    @MethodSource("modules")
    void createQueryUpdateDelete(String module, String field, Map<String, Object> others) throws Exception {
        String first = unique();
        // A copy, because the Map.of values cannot take the put below.
        Map<String, Object> entity = new HashMap<>(others);
        entity.put(field, first);
        assertEquals(200, code(create(module, entity)));
        List<Map<String, Object>> rows = query(module, Map.of(field, first));
        // Exactly one row, since the value was fresh.
        assertEquals(1, rows.size());
        Object id = rows.get(0).get("id");
        // Compared as text, so a number sent and the same number or string returned still match; 1
        // and "1" both give 1, but 30.0 sent and 30 returned would differ.
        others.forEach((key, value) -> assertEquals(String.valueOf(value), String.valueOf(rows.get(0).get(key)), key));

        String second = unique();
        // The update body holds only id and the field; every other field is absent.
        assertEquals(200, code(call(HttpMethod.PUT, module + "/update", edit(Map.of("id", id, field, second)))));
        // The old value must no longer find the row.
        assertTrue(query(module, Map.of(field, first)).isEmpty());
        List<Map<String, Object>> updated = query(module, Map.of(field, second));
        Map<String, Object> expected = new HashMap<>(rows.get(0));
        expected.put(field, second);
        // The whole row must equal the first read apart from the field, so the update must not
        // clear or change the fields it left out.
        assertEquals(List.of(expected), updated);

        assertEquals(200, code(call(HttpMethod.DELETE, module + "/delete", edit(Map.of("id", id)))));
        // After the delete, the new value finds nothing.
        assertTrue(query(module, Map.of(field, second)).isEmpty());
    }
}
