/*
 * Covers the WeChat-backed user endpoints against a WeChatStub on port 19004. The tests cover
 * phone login, mini-program login that stores an openId on a user, and binding an openId of type
 * mp into the user's extension row. root unwraps answers and fails the test with the response
 * message when the code is not 200. registry makes a fresh user and returns its id for the login
 * and binding calls.
 */
package cn.dravatro.business.usercenter.user;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.stubs.StubServers;
import cn.dravatro.stubs.WeChatStub;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * WeChat phone login, mini-program login and openId binding against the WeChat stand-in.
 */
class WeChatJobsTest extends ApiTestBase {

    private static final String USER = "/usercenter/user";

    @BeforeAll
    static void standIn() throws Exception {
        StubServers.start(19004, new WeChatStub());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> root(Map<String, Object> result) {
        assertEquals(200, code(result), String.valueOf(result.get("msg")));
        return (Map<String, Object>) result.get("root");
    }

    /**
     * Creates a user by unique account and reads its id back through the query endpoint.
     */
    private Object registry() throws Exception {
        String account = "u" + unique();
        create(USER, Map.of("account", account));
        return query(USER, Map.of("account", account)).get(0).get("id");
    }

    @Test
    void phoneLogin() throws Exception {
        String tel = tel();
        // Given a code of the form phone- plus a tel, the login answers with that tel and a token.
        Map<String, Object> user = root(post(USER + "/phoneLogin", Map.of("code", "phone-" + tel)));
        assertEquals(tel, user.get("tel"));
        assertNotNull(user.get("token"));
        // Logging in again with the same tel returns the same id, so no second user is made.
        assertEquals(user.get("id"), root(post(USER + "/phoneLogin", Map.of("code", "phone-" + tel))).get("id"));
        // A code not in the phone- form fails the login.
        assertNotEquals(200, code(post(USER + "/phoneLogin", Map.of("code", "bad-" + unique()))));
    }

    @Test
    void wxLogin() throws Exception {
        Object id = registry();
        Object openId = root(post(USER + "/wxLogin", Map.of("code", "c-" + unique(), "userId", id))).get("openId");
        assertNotNull(openId);
        // The returned openId is also saved on the user as wxOpenId.
        assertEquals(openId, query(USER, Map.of("id", id)).get(0).get("wxOpenId"));
    }

    @Test
    void bindOpenId() throws Exception {
        Object id = registry();
        Map<String, Object> body = Map.of("id", id, "openIdType", "mp", "wxCode", "mp-" + unique());
        // The first bind creates exactly one userExtend row with wxMpOpenid set. The same request
        // again is refused with USER_EXIST.
        assertEquals(200, code(post(USER + "/bindOpenId", body)));
        List<Map<String, Object>> rows = query("/usercenter/userExtend", Map.of("userId", id));
        assertEquals(1, rows.size());
        assertNotNull(rows.get(0).get("wxMpOpenid"));
        assertEquals(ResCode.USER_EXIST.getKey(), code(post(USER + "/bindOpenId", body)));
    }
}
