/*
 * Exercises endpoints whose answers join or describe tables. It covers the table configuration,
 * kept in the database and mirrored in a Redis hash, and languages with their content keys and
 * translations, reached through several URL prefixes. It also covers component-option children and
 * the pkg_ query keys that attach related rows. The tests share one database, so each makes rows
 * under fresh unique() values and checks only those; the exception is the table configuration,
 * which init fills for every table.
 */
package cn.dravatro.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dravatro.ApiTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;

/**
 * Queries across tables (pkg_* relations), the table configuration and the languages.
 */
@SuppressWarnings("unchecked")
class RelationJobsTest extends ApiTestBase {

    /**
     * Read directly to check the table_conf hash against the groups the endpoint reports.
     */
    @Autowired
    private StringRedisTemplate redis;

    /**
     * Queries one pkg's configuration rows sorted by tablePosition, where order is ASC or DESC;
     * the keys oderByFieldName and oderByOption are spelled as the endpoint reads them.
     */
    private List<Map<String, Object>> tableConfs(String pkg, String order) throws Exception {
        Map<String, Object> body = Map.of("entity", Map.of("pkg", pkg),
                "baseCondition", Map.of("oderByFieldName", "tablePosition", "oderByOption", order));
        return (List<Map<String, Object>>) post("/syscenter/tableConf/query", body).get("root");
    }

    private void init() throws Exception {
        // Both tests that read the configuration call this first, since JUnit fixes no order
        // between test methods.
        assertEquals(200, code(post("/syscenter/tableConf/init", Map.of())));
    }

    @Test
    void tableConfiguration() throws Exception {
        init();
        // A second init right after the first must add nothing, so plusCount is 0 and init can be
        // repeated safely without new rows.
        Map<String, Object> again = (Map<String, Object>) post("/syscenter/tableConf/init", Map.of()).get("root");
        assertEquals(0, again.get("plusCount"));
        List<Map<String, Object>> menuConfs = tableConfs("sys_menu", "ASC");
        Set<Object> columns = menuConfs.stream().map(c -> c.get("columnName")).collect(Collectors.toSet());
        // The sys_menu configuration must cover these columns, and the failure message lists the
        // columns found.
        assertTrue(columns.containsAll(List.of("id", "unique_tag", "code", "parent_code", "service_url", "cas_registry_service_id")), columns.toString());

        Map<String, Object> row = menuConfs.stream().filter(c -> "name".equals(c.get("columnName"))).findFirst().orElseThrow();
        // Only tablePosition is sent; with -5 the test expects this row first ascending and last
        // descending.
        assertEquals(200, code(call(HttpMethod.PUT, "/syscenter/tableConf/update", edit(Map.of("id", row.get("id"), "tablePosition", -5)))));
        Map<String, Object> first = tableConfs("sys_menu", "ASC").get(0);
        assertEquals(row.get("id"), first.get("id"));
        assertEquals(-5, first.get("tablePosition"));
        // Changing tablePosition alone must leave columnOrmName and sqlSpellMode as they were.
        assertEquals("name", first.get("columnOrmName"));
        assertEquals("EQ", first.get("sqlSpellMode"));
        List<Map<String, Object>> descending = tableConfs("sys_menu", "DESC");
        assertEquals(row.get("id"), descending.get(descending.size() - 1).get("id"));

        List<Map<String, Object>> groups = (List<Map<String, Object>>) post("/syscenter/tableConf/queryGroupByPkg", Map.of()).get("root");
        Set<Object> pkgs = groups.stream().map(g -> g.get("pkg")).collect(Collectors.toSet());
        // Equal sizes mean no pkg appears in two groups.
        assertEquals(groups.size(), pkgs.size());
        assertTrue(pkgs.contains("sys_menu"));
        // The Redis hash must hold exactly one key per grouped pkg, no more and no fewer.
        assertEquals(pkgs, redis.opsForHash().keys("table_conf").stream().collect(Collectors.toSet()));

        Map<String, Object> url = menuConfs.stream().filter(c -> "url".equals(c.get("columnName"))).findFirst().orElseThrow();
        // The delete's result code is not checked; only the row's absence below is.
        call(HttpMethod.DELETE, "/syscenter/tableConf/delete", edit(Map.of("id", url.get("id"))));
        assertTrue(tableConfs("sys_menu", "ASC").stream().noneMatch(c -> url.get("id").equals(c.get("id"))));
    }

    @Test
    void languagesAndTranslations() throws Exception {
        init();
        // Fresh language keys keep these rows apart from those of other runs.
        String zh = "zh" + unique();
        String en = "en" + unique();
        post("/syscenter/language/createLanguage", edit(Map.of("languageKey", zh, "languageName", "中文")));
        // This goes through the lang prefix, not language; the en query below needs this row, so
        // both prefixes must create languages.
        post("/syscenter/lang/createLanguage", edit(Map.of("languageKey", en, "languageName", "English")));
        // Ids are read back by key, because the test takes nothing from the create answers.
        Object zhId = ((List<Map<String, Object>>) post("/syscenter/language/queryLanguage", Map.of("entity", Map.of("languageKey", zh))).get("root")).get(0).get("id");
        Object enId = ((List<Map<String, Object>>) post("/syscenter/language/queryLanguage", Map.of("entity", Map.of("languageKey", en))).get("root")).get(0).get("id");

        String page = "page" + unique();
        String hello = "hello" + unique();
        String bye = "bye" + unique();
        // Keys and contents are created both through the language prefix and through their own
        // prefixes, so the checks below cover every route.
        post("/syscenter/language/createLangContentKey", edit(Map.of("keyName", hello, "pageName", page)));
        post("/syscenter/langContentKey/createLangContentKey", edit(Map.of("keyName", bye, "pageName", page)));
        // A content names its key by ckName, which matches the key's keyName, and its language by
        // id.
        post("/syscenter/language/createLangContent", edit(Map.of("ckName", hello, "languageId", zhId, "contentName", "你好")));
        post("/syscenter/langContent/createLangContent", edit(Map.of("ckName", hello, "languageId", enId, "contentName", "Hello")));
        post("/syscenter/language/createLangContent", edit(Map.of("ckName", bye, "languageId", enId, "contentName", "Bye")));

        // Querying by page should return each key with a langContent list, and each content with
        // its language nested.
        List<Map<String, Object>> keys = (List<Map<String, Object>>) post("/syscenter/langContentKey/queryLangContentKey",
                Map.of("entity", Map.of("pageName", page))).get("root");
        // Two keys on the page: hello and bye.
        assertEquals(2, keys.size());
        Map<String, Map<String, Object>> byName = new HashMap<>();
        keys.forEach(k -> byName.put((String) k.get("keyName"), k));
        List<Map<String, Object>> helloContents = (List<Map<String, Object>>) byName.get(hello).get("langContent");
        // hello holds both the zh and en texts; a Set is used because their order is not checked.
        assertEquals(Set.of("你好", "Hello"), helloContents.stream().map(c -> c.get("contentName")).collect(Collectors.toSet()));
        Map<String, Object> helloZh = helloContents.stream().filter(c -> "你好".equals(c.get("contentName"))).findFirst().orElseThrow();
        // The nested language of the zh text carries the zh key made above.
        assertEquals(zh, ((Map<String, Object>) helloZh.get("language")).get("languageKey"));
        List<Map<String, Object>> byeContents = (List<Map<String, Object>>) byName.get(bye).get("langContent");
        // bye received only the en content.
        assertEquals(1, byeContents.size());
        assertEquals(en, ((Map<String, Object>) byeContents.get(0).get("language")).get("languageKey"));
        // The same query through the language prefix must give the same list, order included.
        assertEquals(keys, post("/syscenter/language/queryLangContentKey", Map.of("entity", Map.of("pageName", page))).get("root"));
    }

    @Test
    void childrenOfAComponentOption() throws Exception {
        String tag = unique();
        // The parent has parentId 0 and a tag; the children name it by id and carry no tag.
        create("/syscenter/componentOption", Map.of("optionTag", tag, "label", "parent", "parentId", 0));
        Object parentId = query("/syscenter/componentOption", Map.of("optionTag", tag)).get(0).get("id");
        create("/syscenter/componentOption", Map.of("label", "child-a", "parentId", parentId));
        create("/syscenter/componentOption", Map.of("label", "child-b", "parentId", parentId));
        // The endpoint finds the children from the parent's optionTag, not from its id.
        List<Map<String, Object>> children = (List<Map<String, Object>>) post("/syscenter/componentOption/queryChildrenByParentTag",
                Map.of("optionTag", tag)).get("root");
        // Children come back in creation order, a before b.
        assertEquals(List.of("child-a", "child-b"), children.stream().map(c -> c.get("label")).toList());
    }

    @Test
    void relatedRowsOfUsersAndMenus() throws Exception {
        String account = "u" + unique();
        create("/usercenter/user", Map.of("account", account));
        Object userId = query("/usercenter/user", Map.of("account", account)).get(0).get("id");
        String openId = "mp" + unique();
        create("/usercenter/userExtend", Map.of("userId", userId, "wxMpOpenid", openId));
        // A pkg_ key names the property after its prefix and the table in its value, and attaches
        // that table's rows of the user, here under userExtend.
        Map<String, Object> user = query("/usercenter/user", Map.of("account", account, "pkg_userExtend", "user_user_extend")).get(0);
        // userExtend is a list whose one row holds the openid just stored.
        assertEquals(openId, ((List<Map<String, Object>>) user.get("userExtend")).get(0).get("wxMpOpenid"));

        String name = "m" + unique();
        create("/syscenter/menu", Map.of("name", name, "parentCode", "0", "bizModuleCode", "m"));
        Object menuId = query("/syscenter/menu", Map.of("name", name)).get(0).get("id");
        // clientBtn create takes a plain body, not an entities list.
        post("/syscenter/clientBtn/create", Map.of("btnName", "save", "menuId", menuId));
        post("/syscenter/clientBtn/create", Map.of("btnName", "print", "menuId", menuId));
        Map<String, Object> menu = query("/syscenter/menu", Map.of("name", name, "pkg_clientBtn", "sys_client_btn")).get(0);
        // Buttons come back in creation order.
        assertEquals(List.of("save", "print"), ((List<Map<String, Object>>) menu.get("clientBtn")).stream().map(b -> b.get("btnName")).toList());
        // A pkg_ key naming a table that does not exist leaves the property null, and the query
        // still answers.
        assertEquals(null, query("/syscenter/menu", Map.of("name", name, "pkg_clientBtn", "no_such_table")).get(0).get("clientBtn"));
    }
}
