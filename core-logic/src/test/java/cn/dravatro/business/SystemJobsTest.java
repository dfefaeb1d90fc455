/*
 * Checks the system- and user-centre endpoints whose rules go past plain rows. These cover
 * duplicate and length checks on employees, one sign-in a day, a single default address per user,
 * menu and category trees, and generated button and type codes. They also cover module nesting
 * rules, role permissions, score-ratio limits and RSA key generation. Each test makes its own rows
 * under fresh unique() or tel() values and finds them by those values, so runs can share one
 * database.
 */
package cn.dravatro.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.result.ResCode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * The endpoints of the system and user centres that go beyond plain CRUD.
 */
@SuppressWarnings("unchecked")
class SystemJobsTest extends ApiTestBase {

    @Test
    void employeesCrudAndDuplicateAccount() throws Exception {
        // A fresh account and number keep this employee apart from earlier runs.
        String account = "e" + unique();
        String tel = tel();
        assertEquals(200, code(create("/syscenter/employee", Map.of("account", account, "tel", tel))));
        List<Map<String, Object>> rows = query("/syscenter/employee", Map.of("account", account));
        assertEquals(1, rows.size());
        Object id = rows.get(0).get("id");

        // The same account again is refused with DB_ERROR and a fixed message text, even without a
        // tel.
        Map<String, Object> again = create("/syscenter/employee", Map.of("account", account));
        assertEquals(ResCode.DB_ERROR.getKey(), code(again));
        assertEquals("账户信息已经存在,不能重复创建", again.get("msg"));

        String email = account + "@example.com";
        // The update sends only email by id; the asserts below need account and tel kept.
        call(HttpMethod.PUT, "/syscenter/employee/update", edit(Map.of("id", id, "email", email)));
        Map<String, Object> updated = query("/syscenter/employee", Map.of("email", email)).get(0);
        assertEquals(account, updated.get("account"));
        assertEquals(tel, updated.get("tel"));

        // an edit through create keeps what it leaves out, the password included
        assertEquals(200, code(create("/syscenter/employee", Map.of("id", id, "email", "x" + email))));
        // Create with an id edited the row rather than adding one: the new email finds it, with
        // tel unchanged.
        assertEquals(tel, query("/syscenter/employee", Map.of("email", "x" + email)).get(0).get("tel"));
        // The employee was created without a password, so this login works only if the password
        // set at creation survived; the test expects it to be 123456.
        assertEquals(200, code(post("/syscenter/employee/login", Map.of("account", account, "password", "123456"))));
        // A 25-digit tel must be refused, and the refusal comes back as DB_ERROR in the answer.
        Map<String, Object> tooLong = create("/syscenter/employee", Map.of("account", "e" + unique(), "tel", "1".repeat(25)));
        assertEquals(ResCode.DB_ERROR.getKey(), code(tooLong));
        // The delete's code is not checked; the empty query after it is.
        call(HttpMethod.DELETE, "/syscenter/employee/delete", edit(Map.of("id", id)));
        assertTrue(query("/syscenter/employee", Map.of("account", account)).isEmpty());
    }

    /**
     * sign records today's sign-in for an existing user, and checkSign lists that user's rows for
     * today.
     */
    @Test
    void signInThenCheckSignFindsTodaysRow() throws Exception {
        String account = "u" + unique();
        create("/usercenter/user", Map.of("account", account));
        Object userId = query("/usercenter/user", Map.of("account", account)).get(0).get("id");
        assertEquals(200, code(post("/usercenter/signIn/sign", Map.of("userId", userId))));
        List<Map<String, Object>> today = (List<Map<String, Object>>) post("/usercenter/signIn/checkSign",
                Map.of("userId", userId)).get("root");
        assertEquals(1, today.size());
        assertNotNull(today.get(0).get("signDate"));
        // A second sign on the same day gives ALREADY_EXIST and adds no row, as the next check
        // shows.
        assertEquals(ResCode.ALREADY_EXIST.getKey(), code(post("/usercenter/signIn/sign", Map.of("userId", userId))));
        assertEquals(1, ((List<?>) post("/usercenter/signIn/checkSign", Map.of("userId", userId)).get("root")).size());
        // An unknown user id gives NOT_EXIST.
        assertEquals(ResCode.NOT_EXIST.getKey(), code(post("/usercenter/signIn/sign", Map.of("userId", -1))));
    }

    @Test
    void setDefaultLeavesOneDefaultAddress() throws Exception {
        // An id from nanoTime, 0 to 999999999, so the test almost surely starts with no addresses
        // for it; no user row is made, and the address endpoints are used without one.
        int userId = (int) (System.nanoTime() % 1_000_000_000);
        create("/usercenter/address", Map.of("userId", userId, "contactor", "a", "useState", "1"));
        // Both rows ask to be the default with useState 1, yet only one may stay so.
        create("/usercenter/address", Map.of("userId", userId, "contactor", "b", "useState", "1"));
        List<Map<String, Object>> rows = query("/usercenter/address", Map.of("userId", userId));
        assertEquals(1, rows.stream().filter(r -> "1".equals(r.get("useState"))).count());
        Map<String, Object> first = rows.stream().filter(r -> "a".equals(r.get("contactor"))).findFirst().orElseThrow();
        // setDefault takes the address id and its owner; afterwards a must be the only default.
        assertEquals(200, code(post("/usercenter/address/setDefault", Map.of("id", first.get("id"), "userId", userId))));
        List<Map<String, Object>> after = query("/usercenter/address", Map.of("userId", userId, "useState", "1"));
        assertEquals(1, after.size());
        assertEquals(first.get("id"), after.get(0).get("id"));
        assertEquals("a", after.get(0).get("contactor"));
    }

    @Test
    void echoAnswersTheTicketParam() throws Exception {
        // The endpoint echoes service and loginType from the body under root.
        Map<String, Object> root = (Map<String, Object>) post("/cas/test01", Map.of("service", "http://s", "loginType", "admin")).get("root");
        assertEquals("http://s", root.get("service"));
        assertEquals("admin", root.get("loginType"));
    }

    @Test
    void menuTreeNestsChildUnderParent() throws Exception {
        String parentName = "p" + unique();
        create("/syscenter/menu", Map.of("name", parentName, "parentCode", "0", "bizModuleCode", "m"));
        // The child points at its parent through the generated code read back here.
        String parentCode = (String) query("/syscenter/menu", Map.of("name", parentName)).get(0).get("code");
        String childName = "c" + unique();
        create("/syscenter/menu", Map.of("name", childName, "parentCode", parentCode, "bizModuleCode", "m"));
        // The tree holds the menus at large, so the parent is picked out by name.
        List<Map<String, Object>> tree = (List<Map<String, Object>>) post("/syscenter/menu/queryMenuTree", Map.of()).get("root");
        Map<String, Object> parent = tree.stream().filter(m -> parentName.equals(m.get("name"))).findFirst().orElseThrow();
        // lastLevel is 0 for a menu with children and 1 for a leaf.
        assertEquals("0", parent.get("lastLevel"));
        List<Map<String, Object>> children = (List<Map<String, Object>>) parent.get("children");
        // The parent's only child was created just above.
        assertEquals(childName, children.get(0).get("name"));
        assertEquals("1", children.get(0).get("lastLevel"));
    }

    @Test
    void clientButtonsGetAGeneratedCode() throws Exception {
        String name = "b" + unique();
        // menuId 1 is sent as given; the code is left for the server to generate.
        assertEquals(200, code(post("/syscenter/clientBtn/create", Map.of("btnName", name, "menuId", 1))));
        Map<String, Object> row = query("/syscenter/clientBtn", Map.of("btnName", name)).get(0);
        String btnCode = (String) row.get("btnCode");
        // The generated code is 18 upper-case letters or digits.
        assertTrue(btnCode.matches("[A-Z0-9]{18}"), btnCode);
        // Update and delete here take a plain map, not an entities list; the update sends only
        // btnIcon and must keep btnName.
        call(HttpMethod.PUT, "/syscenter/clientBtn/update", Map.of("id", row.get("id"), "btnIcon", "star"));
        Map<String, Object> updated = query("/syscenter/clientBtn", Map.of("btnCode", btnCode)).get(0);
        assertEquals("star", updated.get("btnIcon"));
        assertEquals(name, updated.get("btnName"));
        call(HttpMethod.DELETE, "/syscenter/clientBtn/delete", Map.of("id", row.get("id")));
        assertTrue(query("/syscenter/clientBtn", Map.of("btnCode", btnCode)).isEmpty());
    }

    @Test
    void moduleOwningMenusTakesNoChildAndDeleteRemovesChildren() throws Exception {
        String parentTag = unique();
        // A top-level module has parentCode 0 and parentId 0; the child below names its parent by
        // both code and id.
        create("/syscenter/bizModule", Map.of("uniqueTag", parentTag, "parentCode", "0", "parentId", 0));
        Map<String, Object> parent = query("/syscenter/bizModule", Map.of("uniqueTag", parentTag)).get(0);
        String childTag = unique();
        create("/syscenter/bizModule", Map.of("uniqueTag", childTag, "parentCode", parent.get("code"), "parentId", parent.get("id")));
        assertEquals(1, query("/syscenter/bizModule", Map.of("uniqueTag", childTag)).size());

        create("/syscenter/menu", Map.of("name", "m" + unique(), "parentCode", "0", "bizModuleCode", parent.get("code")));
        // Once a menu uses the parent module's code, a new child module under it is refused with
        // ALREADY_EXIST.
        Map<String, Object> refused = create("/syscenter/bizModule", Map.of("parentCode", parent.get("code"), "parentId", parent.get("id")));
        assertEquals(ResCode.ALREADY_EXIST.getKey(), code(refused));

        call(HttpMethod.DELETE, "/syscenter/bizModule/delete", edit(Map.of("id", parent.get("id"))));
        // Deleting the parent must remove its child too.
        assertTrue(query("/syscenter/bizModule", Map.of("uniqueTag", childTag)).isEmpty());
    }

    @Test
    void rolePermissionsAreSetAndRead() throws Exception {
        String role = unique();
        // setRolesMenu and setRolesModule take entities lists, while setPermissions takes a PUT
        // body keyed by relation, here only rolesBtn.
        post("/syscenter/role/setRolesMenu", edit(Map.of("roleCode", role, "menuCode", "m1", "permission", "1")));
        post("/syscenter/role/setRolesModule", edit(Map.of("roleCode", role, "moduleCode", "b1", "permission", "1")));
        Map<String, Object> permissionData = Map.of("rolesBtn", List.of(Map.of("roleCode", role, "btnCode", "c1", "permission", "1")));
        assertEquals(200, code(call(HttpMethod.PUT, "/syscenter/role/setPermissions", permissionData)));

        // Each getter reads by roleCode; a fresh role means exactly the rows just set.
        List<Map<String, Object>> menus = (List<Map<String, Object>>) post("/syscenter/role/getRolesMenu", Map.of("roleCode", role)).get("root");
        assertEquals("m1", menus.get(0).get("menuCode"));
        List<Map<String, Object>> modules = (List<Map<String, Object>>) post("/syscenter/role/getRolesModule", Map.of("roleCode", role)).get("root");
        assertEquals("b1", modules.get(0).get("moduleCode"));
        // getPermissions answers all three lists at once, under rolesMenu, rolesModule and
        // rolesBtn.
        Map<String, List<Map<String, Object>>> all = (Map<String, List<Map<String, Object>>>) post("/syscenter/role/getPermissions",
                Map.of("roleCode", role)).get("root");
        assertEquals(1, all.get("rolesMenu").size());
        assertEquals(1, all.get("rolesModule").size());
        assertEquals("c1", all.get("rolesBtn").get(0).get("btnCode"));
    }

    @Test
    void categoryTreeAndTypeDeletion() throws Exception {
        String typeTag = unique();
        create("/syscenter/categoryType", Map.of("uniqueTag", typeTag));
        Object typeId = query("/syscenter/categoryType", Map.of("uniqueTag", typeTag)).get(0).get("id");
        // An empty uniqueTag is replaced by a generated tag of 32 characters.
        create("/syscenter/categoryType", Map.of("uniqueTag", ""));
        // The untagged row is taken as the one with the highest id, the one just inserted.
        Map<String, Object> untagged = query("/syscenter/categoryType", Map.of()).stream()
                .max(Comparator.comparingInt(r -> (Integer) r.get("id"))).orElseThrow();
        assertEquals(32, ((String) untagged.get("uniqueTag")).length());
        String parentLabel = "p" + unique();
        create("/syscenter/category", Map.of("label", parentLabel, "parentId", 0, "categoryTypeId", typeId));
        Object parentId = query("/syscenter/category", Map.of("label", parentLabel)).get(0).get("id");
        String childLabel = "c" + unique();
        create("/syscenter/category", Map.of("label", childLabel, "parentId", parentId, "categoryTypeId", typeId));
        // Of these two, one has the type but no parentId and the other has parentId 0 but no type;
        // neither may reach the tree below.
        create("/syscenter/category", Map.of("label", "n" + unique(), "categoryTypeId", typeId));
        create("/syscenter/category", Map.of("label", "o" + unique(), "parentId", 0));

        // the body's filter picks the type; a row without a parent stays out of the tree
        List<Map<String, Object>> tree = (List<Map<String, Object>>) post("/syscenter/category/queryCategoryTree",
                Map.of("entity", Map.of("categoryTypeId", typeId))).get("root");
        // Only the parent sits at the top, with its child nested under children.
        assertEquals(1, tree.size());
        assertEquals(parentLabel, tree.get(0).get("label"));
        assertEquals(childLabel, ((List<Map<String, Object>>) tree.get(0).get("children")).get(0).get("label"));

        call(HttpMethod.DELETE, "/syscenter/categoryType/delete", edit(Map.of("id", typeId)));
        // Deleting the type must also delete its categories.
        assertTrue(query("/syscenter/category", Map.of("categoryTypeId", typeId)).isEmpty());
    }

    @Test
    void scoreRatiosPastOneHundredAreRefused() throws Exception {
        String module = "s" + unique();
        // 70 for a fresh module is accepted.
        assertEquals(200, code(create("/syscenter/scoreManager", Map.of("bizModule", module, "totalRate", 70.0))));
        Map<String, Object> refused = create("/syscenter/scoreManager", Map.of("bizModule", module, "totalRate", 40.0));
        // 70 + 40 = 110 passes 100, so the create gives OUT_OF_RANGE and adds no second row.
        assertEquals(ResCode.OUT_OF_RANGE.getKey(), code(refused));
        List<Map<String, Object>> rows = query("/syscenter/scoreManager", Map.of("bizModule", module));
        assertEquals(1, rows.size());
        Map<String, Object> raised = Map.of("id", rows.get(0).get("id"), "bizModule", module, "totalRate", 80.0);
        // Raising the only row to 80 is accepted, because its own old 70 is not added: 80 is
        // within 100.
        assertEquals(200, code(call(HttpMethod.PUT, "/syscenter/scoreManager/update", edit(raised))));

        String fresh = "s" + unique();
        Map<String, Object> pair = Map.of("entities", List.of(Map.of("bizModule", fresh, "totalRate", 60.0), Map.of("bizModule", fresh, "totalRate", 50.0)));
        // Two rows in one create, 60 + 50 = 110, are refused even though none is stored yet, so
        // the batch is summed.
        assertEquals(ResCode.OUT_OF_RANGE.getKey(), code(post("/syscenter/scoreManager/create", pair)));
    }

    @Test
    void rsaKeyPairComesBack() throws Exception {
        // generate takes an empty body, and both keys must come back non-blank.
        Map<String, String> keys = (Map<String, String>) post("/syscenter/rsa/generate", new HashMap<>()).get("root");
        assertFalse(keys.get("publicKey").isBlank());
        assertFalse(keys.get("privateKey").isBlank());
    }
}
