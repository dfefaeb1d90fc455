/*
 * Base for the API tests. Each helper serialises a body to JSON, sends it through MockMvc into the
 * running Spring context, and parses the JSON answer into a map from which code and root are read.
 * The CRUD helpers shape bodies as the endpoints expect: entity for a query and an entities list
 * for create, update and delete.
 */
package cn.dravatro;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Calls the endpoints of the started program over MockMvc against MariaDB and Redis.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    /**
     * One mapper serves both directions, writing request bodies and reading answers.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;

    protected Map<String, Object> call(HttpMethod method, String url, Object body) throws Exception {
        return call(method, url, body, null);
    }

    /** The same call with the token in the Authorization header, where one is given. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> call(HttpMethod method, String url, Object body, String token) throws Exception {
        // The body is always sent as JSON, so a null body goes out as the text null.
        var request = MockMvcRequestBuilders.request(method, url)
                .contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body));
        if (token != null) {
            // The token is sent as given, with no scheme prefix added.
            request.header("Authorization", token);
        }
        String text = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The answer must be a JSON object; an array or an empty body makes readValue throw.
        return JSON.readValue(text, Map.class);
    }

    protected Map<String, Object> post(String url, Object body) throws Exception {
        return call(HttpMethod.POST, url, body);
    }

    /** The rows of a query answer. */
    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> query(String module, Map<String, Object> entity) throws Exception {
        // root is cast without a check, so an answer without root gives null rather than an empty
        // list.
        return (List<Map<String, Object>>) post(module + "/query", Map.of("entity", entity)).get("root");
    }

    protected Map<String, Object> create(String module, Map<String, Object> entity) throws Exception {
        return post(module + "/create", edit(entity));
    }

    protected static Map<String, Object> edit(Map<String, Object> entity) {
        // Map.of and List.of reject null values, so the entity passed in must hold none.
        return Map.of("entities", List.of(entity));
    }

    protected static String unique() {
        // Ten hex characters from a random UUID, for example 3f2a9c0b1d.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** A fresh mobile number of the form the login checks accept. */
    protected static String tel() {
        // nextInt gives 0 to 899999999, so the added part runs from 100000000 to 999999999 and the
        // result always has 11 digits, from 13100000000 to 13999999999.
        return "13" + (100000000 + ThreadLocalRandom.current().nextInt(900000000));
    }

    protected static int code(Map<String, Object> result) {
        // Read through Number because Jackson may give an Integer or a Long.
        return ((Number) result.get("code")).intValue();
    }
}
