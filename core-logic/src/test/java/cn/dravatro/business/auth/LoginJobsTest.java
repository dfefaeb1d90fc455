/*
 * Exercises the login endpoints end to end through the shared MockMvc base: the admin and employee
 * logins, employee password change and reset, user registration and login by password or SMS code,
 * and the token check behind /auth/authenticate. A login returns a map under "root" whose token is
 * fed to authStatus. SMS codes are not taken from any response; sendCode fetches them from Redis
 * under the key SMS_SENT_ plus the tel. Each test makes its own accounts, tels and role codes from
 * unique() and tel(), so rows made by one test are not reused by another.
 */
package cn.dravatro.business.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.result.ResCode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Employee, admin and user logins, passwords, SMS codes and the nginx token check.
 */
@SuppressWarnings("unchecked")
class LoginJobsTest extends ApiTestBase {

    /**
     * Redis is read directly because the SMS endpoints store the code there and answer only with a
     * status.
     */
    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private PasswordEncoder passwordEncoder;

    /**
     * JdbcTemplate reads the admin's stored hash from sys_admin, which no endpoint called here
     * returns.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Asks the token check whether a request for uri would be allowed, passing the target path in
     * X-Original-Uri. A null token sends no Authorization header. The bare HTTP status, 200 or
     * 401, is the whole answer.
     */
    private int authStatus(String token, String uri) throws Exception {
        var request = MockMvcRequestBuilders.get("/auth/authenticate").header("X-Original-Uri", uri);
        if (token != null) {
            request.header("Authorization", token);
        }
        return mvc.perform(request).andReturn().getResponse().getStatus();
    }

    /**
     * Logs in the seeded admin and unwraps "root", the map that carries token and role.
     */
    private Map<String, Object> adminLogin() throws Exception {
        return (Map<String, Object>) post("/syscenter/employee/login", Map.of("account", "admin", "password", "admin@123")).get("root");
    }

    @Test
    void tokenCheckForNginx() throws Exception {
        // The login path stays open even with a query string. A path that only contains the SMS
        // path further in still needs a token.
        assertEquals(200, authStatus(null, "/syscenter/employee/login?x=1"));
        assertEquals(401, authStatus(null, "/syscenter/employee/query/syscenter/sms/"));
        String first = (String) adminLogin().get("token");
        assertEquals(200, authStatus(first, "/syscenter/menu/query"));
        assertEquals(401, authStatus("not-a-token", "/syscenter/menu/query"));
        assertEquals(401, authStatus(null, "/syscenter/menu/query"));
        // A second admin login makes the first token fail with 401 while the new one passes, so
        // only the latest token for the account is honoured.
        String second = (String) adminLogin().get("token");
        assertEquals(401, authStatus(first, "/syscenter/menu/query"));
        assertEquals(200, authStatus(second, "/syscenter/menu/query"));
    }

    @Test
    void employeeAndAdminLogin() throws Exception {
        Map<String, Object> admin = adminLogin();
        // Role "0" marks the admin and role "1" an employee, as checked below. The admin's
        // password must be stored as an encoder hash, not as plain text.
        assertEquals("0", admin.get("role"));
        assertNotNull(admin.get("token"));
        assertTrue(passwordEncoder.matches("admin@123", jdbc.queryForObject("SELECT password FROM sys_admin WHERE id = 1", String.class)));

        // The role code is a fresh unique value, and the module and button codes are built from it
        // as "b"+role and "c"+role. The permission lists below can therefore be matched exactly:
        // one menu, one module, one button.
        String role = unique();
        String menuName = "m" + unique();
        create("/syscenter/menu", Map.of("name", menuName, "parentCode", "0", "bizModuleCode", "m", "menuType", "0"));
        String menuCode = (String) query("/syscenter/menu", Map.of("name", menuName)).get(0).get("code");
        post("/syscenter/role/setRolesMenu", edit(Map.of("roleCode", role, "menuCode", menuCode, "permission", "1")));
        post("/syscenter/role/setRolesModule", edit(Map.of("roleCode", role, "moduleCode", "b" + role, "permission", "1")));
        create("/syscenter/rolesBtn", Map.of("roleCode", role, "btnCode", "c" + role, "permission", "1"));

        String account = "e" + unique();
        String tel = tel();
        String email = account + "@example.com";
        create("/syscenter/employee", Map.of("account", account, "tel", tel, "email", email, "password", "pw-1", "roleCode", role));
        // The same password logs in whether the name given is the account, the tel or the email.
        for (String name : List.of(account, tel, email)) {
            Map<String, Object> employee = (Map<String, Object>) post("/syscenter/employee/login",
                    Map.of("account", name, "password", "pw-1")).get("root");
            assertEquals("1", employee.get("role"), name);
            assertNotNull(employee.get("token"));
            Map<String, List<String>> permission = (Map<String, List<String>>) employee.get("permission");
            assertEquals(List.of(menuCode), permission.get("menus"));
            assertEquals(List.of("b" + role), permission.get("modules"));
            assertEquals(List.of("c" + role), permission.get("subSysBtns"));
        }
        // A wrong password gives INCORRECT_PWD for an employee and for the admin alike.
        assertEquals(ResCode.INCORRECT_PWD.getKey(), code(post("/syscenter/employee/login", Map.of("account", account, "password", "bad"))));
        assertEquals(ResCode.INCORRECT_PWD.getKey(), code(post("/syscenter/employee/login", Map.of("account", "admin", "password", "bad"))));
    }

    @Test
    void employeePasswords() throws Exception {
        String account = "e" + unique();
        // No password is given, so the employee gets the default 123456 that the login map below
        // uses.
        create("/syscenter/employee", Map.of("account", account));
        Object id = query("/syscenter/employee", Map.of("account", account)).get(0).get("id");
        Map<String, Object> login = Map.of("account", account, "password", "123456");
        assertEquals(200, code(post("/syscenter/employee/login", login)));

        // A wrong old password is refused and nothing changes, so the default still works until
        // the next call.
        assertEquals(ResCode.INCORRECT_PWD.getKey(), code(post("/syscenter/employee/modifyPassword",
                Map.of("empId", id, "oldPassword", "wrong", "newPassword", "new-pw"))));
        assertEquals(200, code(post("/syscenter/employee/modifyPassword",
                Map.of("empId", id, "oldPassword", "123456", "newPassword", "new-pw"))));
        assertEquals(200, code(post("/syscenter/employee/login", Map.of("account", account, "password", "new-pw"))));
        // After the change the old default fails, which shows the stored hash was replaced.
        assertEquals(ResCode.INCORRECT_PWD.getKey(), code(post("/syscenter/employee/login", login)));

        // Reset needs only the employee id and puts back the default password. The row read back
        // holds a hash that the encoder matches against 123456.
        assertEquals(200, code(post("/syscenter/employee/resetPassword", Map.of("empId", id))));
        assertEquals(200, code(post("/syscenter/employee/login", login)));
        String password = (String) query("/syscenter/employee", Map.of("account", account)).get(0).get("password");
        assertTrue(passwordEncoder.matches("123456", password));
    }

    /** Sends a code to the tel; the answer does not carry it, so it is read from Redis. */
    private String sendCode(String path, String tel) throws Exception {
        String text = mvc.perform(MockMvcRequestBuilders.post(path).param("tel", tel)).andReturn().getResponse().getContentAsString();
        Map<String, Object> result = JSON.readValue(text, Map.class);
        assertEquals(200, code(result));
        assertNull(result.get("root"));
        return redis.opsForValue().get("SMS_SENT_" + tel);
    }

    @Test
    void userRegistryAndLogin() throws Exception {
        String tel = tel();
        // Password registration (loginType 0) needs an SMS code, so without one it fails with
        // SMS_CODE_INCORRECT.
        assertEquals(ResCode.SMS_CODE_INCORRECT.getKey(), code(post("/usercenter/user/registry", Map.of("tel", tel, "pwd", "p1", "loginType", "0"))));
        String telCode = sendCode("/syscenter/sms/api/send", tel);
        assertEquals(200, code(post("/usercenter/user/registry", Map.of("tel", tel, "pwd", "p1", "loginType", "0", "smsCode", telCode))));
        // The third registry sends no code yet gets USER_EXIST, so an existing tel is reported
        // before the code is checked.
        assertEquals(ResCode.USER_EXIST.getKey(), code(post("/usercenter/user/registry", Map.of("tel", tel, "pwd", "p1", "loginType", "0"))));
        Map<String, Object> user = (Map<String, Object>) post("/usercenter/user/login", Map.of("tel", tel, "pwd", "p1", "loginType", "0")).get("root");
        assertNotNull(user.get("token"));
        // The login answer carries a third-party user record tied to the same user id.
        Map<String, Object> thirdParty = (Map<String, Object>) user.get("thirdPartyUser");
        assertEquals("huifu", thirdParty.get("platform"));
        assertEquals(user.get("id"), thirdParty.get("userId"));
        assertEquals(ResCode.INCORRECT_PWD.getKey(), code(post("/usercenter/user/login", Map.of("tel", tel, "pwd", "p2", "loginType", "0"))));

        // A user password change goes through PUT with oldPwd and pwd.
        assertEquals(200, code(call(HttpMethod.PUT, "/usercenter/user/modifyPassword", Map.of("tel", tel, "oldPwd", "p1", "pwd", "p2"))));
        assertEquals(200, code(post("/usercenter/user/login", Map.of("tel", tel, "pwd", "p2", "loginType", "0"))));

        String smsTel = tel();
        // loginType 1 registers and logs in by SMS code alone. The same code then serves
        // registration, login and the later password setting, so one use does not clear it here.
        assertEquals(ResCode.SMS_CODE_INCORRECT.getKey(), code(post("/usercenter/user/registry", Map.of("tel", smsTel, "smsCode", "1", "loginType", "1"))));
        String smsCode = sendCode("/syscenter/sms/api/send", smsTel);
        assertEquals(200, code(post("/usercenter/user/registry", Map.of("tel", smsTel, "smsCode", smsCode, "loginType", "1"))));
        assertEquals(200, code(post("/usercenter/user/login", Map.of("tel", smsTel, "smsCode", smsCode, "loginType", "1"))));
        // the account has no password: setting one takes the code
        assertEquals(ResCode.SMS_CODE_INCORRECT.getKey(), code(call(HttpMethod.PUT, "/usercenter/user/modifyPassword", Map.of("tel", smsTel, "pwd", "p4"))));
        assertEquals(200, code(call(HttpMethod.PUT, "/usercenter/user/modifyPassword", Map.of("tel", smsTel, "pwd", "p4", "smsCode", smsCode))));
        assertEquals(200, code(post("/usercenter/user/login", Map.of("tel", smsTel, "pwd", "p4", "loginType", "0"))));

        String newTel = tel();
        String newCode = sendCode("/syscenter/sms/ali/send", newTel);
        // loginOrRegistry registers an unknown tel when given a code and echoes the tel under
        // root. The second call, without a code, logs that user in by password.
        Map<String, Object> registered = post("/usercenter/user/loginOrRegistry", Map.of("tel", newTel, "pwd", "p3", "loginType", "0", "smsCode", newCode));
        assertEquals(newTel, ((Map<String, Object>) registered.get("root")).get("tel"));
        assertEquals(200, code(post("/usercenter/user/loginOrRegistry", Map.of("tel", newTel, "pwd", "p3", "loginType", "0"))));
    }

    @Test
    void smsCodeIsStoredForTheTel() throws Exception {
        String tel = tel();
        // The ali and api send paths both store the code under SMS_SENT_ plus the tel, as six
        // digits with a positive TTL.
        String smsCode = sendCode("/syscenter/sms/ali/send", tel);
        assertTrue(smsCode.matches("\\d{6}"), smsCode);
        assertTrue(redis.getExpire("SMS_SENT_" + tel) > 0);
        assertNotEquals("000000", sendCode("/syscenter/sms/api/send", tel()));
    }
}
