/*
 * Drives the CAS endpoints against a CasStub served on port 18443. The tests cover employee login
 * that returns a ticket-granting ticket, registering services under a caller's token, and the TGT
 * to service-ticket to validation flow. They also cover removing registered services directly or
 * through a menu. register builds each service from a numeric id so that later queryById calls can
 * check the stored name and serviceId. token logs in an employee or the admin to supply the
 * Authorization value.
 */
package cn.dravatro.business.auth.cas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.result.ResCode;
import cn.dravatro.stubs.CasStub;
import cn.dravatro.stubs.StubServers;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * CAS login, service registry, tickets and a menu's CAS registration against the CAS stand-in.
 */
class CasJobsTest extends ApiTestBase {

    /**
     * The stub must be listening before any test calls the CAS endpoints, so it starts once for
     * the class.
     */
    @BeforeAll
    static void startCas() throws Exception {
        StubServers.start(18443, new CasStub());
    }

    /**
     * Returns an id from 1_000_000_000 to 1_999_999_999, which still fits an int. A draw of 5
     * gives 1000000005, so ids rarely clash across runs.
     */
    private static int newId() {
        return 1_000_000_000 + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> root(Map<String, Object> result) {
        return (Map<String, Object>) result.get("root");
    }

    /** Creates an employee with the default password. */
    private void employee(String account) throws Exception {
        assertEquals(200, code(create("/syscenter/employee", Map.of("account", account))));
    }

    /** The token of an employee login (the admin's for account admin). */
    private String token(String account, String password) throws Exception {
        return (String) root(post("/syscenter/employee/login", Map.of("account", account, "password", password))).get("token");
    }

    private Map<String, Object> register(Map<String, Object> param, int id, String token) throws Exception {
        Map<String, Object> body = new HashMap<>(param);
        body.put("service", "http://app.test/" + id);
        body.put("menuLabel", "svc" + id);
        body.put("casRegisteredInfo", Map.of("id", id));
        return call(HttpMethod.POST, "/cas/servicesRegistry", body, token);
    }

    @Test
    void loginWithCasAnswersTgt() throws Exception {
        String account = "cas" + unique();
        employee(account);
        // A fresh employee has the default password 123456, which the CAS login accepts.
        Map<String, Object> res = post("/syscenter/employee/loginWithCas", Map.of("account", account, "password", "123456"));
        assertEquals(200, code(res));
        assertTrue(root(res).get("tgt").toString().startsWith("TGT-"));
    }

    @Test
    void servicesRegistryStoresRow() throws Exception {
        int adminRow = newId(), empRow = newId();
        // The admin token and an employee token may both register a service.
        assertEquals(200, code(register(Map.of(), adminRow, token("admin", "admin@123"))));
        assertEquals("svc" + adminRow, root(post("/cas/queryById", Map.of("id", adminRow))).get("name"));
        String account = "cas" + unique();
        employee(account);
        assertEquals(200, code(register(Map.of(), empRow, token(account, "123456"))));
        assertEquals("http://app.test/" + empRow, root(post("/cas/queryById", Map.of("id", empRow))).get("serviceId"));
        // the caller is the token's, never the body's
        assertEquals(ResCode.TOKEN_EXPIRE_ERROR.getKey(), code(register(Map.of("loginType", "admin"), newId(), null)));
    }

    @Test
    void ticketFlow() throws Exception {
        String user = "u" + unique(), service = "http://app.test/" + unique();
        // getTGT needs no token and answers with the bare ticket string under root, while getST is
        // called with the admin token.
        String tgt = (String) post("/cas/getTGT", Map.of("username", user, "password", "pw")).get("root");
        String admin = token("admin", "admin@123");
        String st = (String) call(HttpMethod.POST, "/cas/getST", Map.of("tgt", tgt, "service", service), admin).get("root");
        Map<String, Object> validate = Map.of("service", service, "st", st);
        assertEquals(user, root(post("/cas/serviceValidate", validate)).get("user"));
        // A service ticket validates only once; the repeat fails with INVALID_TICKET in its
        // message.
        Map<String, Object> again = post("/cas/serviceValidate", validate);
        assertTrue(code(again) != 200 && again.get("msg").toString().contains("INVALID_TICKET"));
        // An unknown TGT gives INVALID_TGT instead of a ticket.
        assertEquals(ResCode.INVALID_TGT.getKey(), code(call(HttpMethod.POST, "/cas/getST", Map.of("tgt", "TGT-unknown", "service", service), admin)));
    }

    @Test
    void registeredServiceRecords() throws Exception {
        int id = newId();
        register(Map.of(), id, token("admin", "admin@123"));
        assertEquals(id, root(post("/cas/queryById", Map.of("id", id))).get("id"));
        // test02 takes the id as a request parameter, and its raw body is checked for the stored
        // name.
        String text = mvc.perform(MockMvcRequestBuilders.post("/cas/test02").param("id", String.valueOf(id)))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        assertTrue(text.contains("\"name\":\"svc" + id + "\""));
        assertEquals(200, code(call(HttpMethod.DELETE, "/cas/deleteById", Map.of("id", id))));
        // After deletion, queryById reports the missing row as DB_ERROR.
        assertEquals(ResCode.DB_ERROR.getKey(), code(post("/cas/queryById", Map.of("id", id))));
    }

    @Test
    void menuWithServiceUrlIsRegistered() throws Exception {
        String name = "m" + unique();
        // A menu created with a serviceUrl is also registered as a CAS service under the menu's
        // name. The registration id is kept on the menu as casRegistryServiceId.
        assertEquals(200, code(call(HttpMethod.POST, "/syscenter/menu/create", edit(Map.of("name", name, "parentCode", "0",
                "serviceUrl", "http://app.test/" + name)), token("admin", "admin@123"))));
        Map<String, Object> menu = query("/syscenter/menu", Map.of("name", name)).get(0);
        Object regId = menu.get("casRegistryServiceId");
        assertEquals(name, root(post("/cas/queryById", Map.of("id", regId))).get("name"));
        // Deleting the menu with its casRegistryServiceId also removes the CAS registration, as
        // the DB_ERROR on the next lookup shows.
        call(HttpMethod.DELETE, "/syscenter/menu/delete", edit(Map.of("id", menu.get("id"), "casRegistryServiceId", regId)));
        assertEquals(ResCode.DB_ERROR.getKey(), code(post("/cas/queryById", Map.of("id", regId))));
        assertTrue(query("/syscenter/menu", Map.of("name", name)).isEmpty());
    }
}
