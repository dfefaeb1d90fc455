/*
 * Serves four WeChat-style JSON endpoints on a shared HttpServer, and the phone-number endpoint
 * accepts only access tokens that /cgi-bin/token has issued and recorded.
 */
package cn.dravatro.stubs;

// Stand-in for the WeChat API host (mini-program and official account) used by core-logic's
// WxMiniAction and WxMpAction. It is a stand-in, not WeChat: a plain sign-in service.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Issues access tokens and remembers which appid each belongs to; turns a login code into an
 * openid derived from appid and code; turns a phone code {@code phone-<11 digits>} into that
 * number, any other phone code into WeChat's invalid-code error.
 */
public class WeChatStub implements StubServers.StandIn {

    private static final Pattern PHONE_CODE = Pattern.compile("\"code\"\\s*:\\s*\"phone-(\\d{11})\"");

    /** access token → appid */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    @Override
    public void register(HttpServer server) {
        // Unlike WeChat, which rejects a wrong appid or secret, this stub gives a token to any
        // request, and the token never expires despite expires_in.
        server.createContext("/cgi-bin/token", ex -> {
            Map<String, String> q = query(ex);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, q.getOrDefault("appid", ""));
            reply(ex, "{\"access_token\":\"" + token + "\",\"expires_in\":7200}");
        });
        // Unlike WeChat, no secret is checked, and any non-blank code succeeds, even when reused.
        server.createContext("/sns/jscode2session", ex -> {
            Map<String, String> q = query(ex);
            String code = q.get("js_code");
            reply(ex, isEmpty(code) ? invalidCode()
                    : "{\"openid\":\"" + openId(q.get("appid"), code) + "\",\"session_key\":\""
                    + digest("session", code) + "\"}");
        });
        server.createContext("/wxa/business/getuserphonenumber", ex -> {
            String appid = tokens.get(query(ex).getOrDefault("access_token", ""));
            Matcher m = PHONE_CODE.matcher(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (appid == null) {
                reply(ex, "{\"errcode\":40001,\"errmsg\":\"invalid credential, access_token is invalid\"}");
            } else if (!m.find()) {
                reply(ex, invalidCode());
            } else {
                reply(ex, "{\"errcode\":0,\"errmsg\":\"ok\",\"phone_info\":{\"phoneNumber\":\"" + m.group(1)
                        + "\",\"purePhoneNumber\":\"" + m.group(1) + "\",\"countryCode\":\"86\",\"watermark\":"
                        + "{\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"appid\":\""
                        + appid.replaceAll("[\"\\\\]", "") + "\"}}}");
            }
        });
        server.createContext("/sns/oauth2/access_token", ex -> {
            Map<String, String> q = query(ex);
            String code = q.get("code");
            reply(ex, isEmpty(code) ? invalidCode()
                    : "{\"access_token\":\"" + digest("oauth", code) + "\",\"expires_in\":7200,\"refresh_token\":\""
                    + digest("refresh", code) + "\",\"openid\":\"" + openId(q.get("appid"), code)
                    + "\",\"scope\":\"snsapi_base\"}");
        });
    }

    private static String invalidCode() {
        return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
    }

    /** the same appid and code always give the same openid */
    private static String openId(String appid, String code) {
        return "o" + digest(appid, code).substring(0, 27);
    }

    private static String digest(String salt, String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((salt + "|" + value).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isBlank();
    }

    private static Map<String, String> query(HttpExchange ex) {
        return StubServers.parseQuery(ex.getRequestURI().getRawQuery());
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        StubServers.reply(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
