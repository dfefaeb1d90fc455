package cn.dravatro.core.security.jwt;

import cn.dravatro.core.database.redis.RedisOperate;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;

/**
 * Issues and checks the login tokens. The current token and version of a (loginType, id) are kept
 * in a Redis hash, so a new login replaces the earlier one.
 */
public final class JwtUtils {

    private static final SecretKey KEY = Keys.hmacShaKeyFor(
            "dravatro-biz-server-jwt-signing-key-2024".getBytes(StandardCharsets.UTF_8));

    /** Lifetime of a token and of its Redis entry: 7 days. */
    private static final long EXPIRE_SECONDS = 7L * 24 * 60 * 60;

    private JwtUtils() {
    }

    /**
     * Creates a signed token and stores it with its version in Redis.
     * @param loginType 登录身份
     * @param account 账号
     * @param id claims id
     * @return token
     */
    public static String createToken(String loginType, String account, String id) {
        String version = String.valueOf(System.currentTimeMillis());
        Date now = new Date();
        String token = Jwts.builder()
                .id(id)
                .subject(account)
                .claim("loginType", loginType)
                .claim("version", version)
                .issuedAt(now)
                .expiration(new Date(now.getTime() + EXPIRE_SECONDS * 1000))
                .signWith(KEY)
                .compact();
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("version", version);
        RedisOperate.setMapValue(getJwtClaimParams(loginType, id).get("redisKey"), data, EXPIRE_SECONDS);
        return token;
    }

    /**
     * The claims of a valid token; null for a missing, malformed, expired or badly signed one.
     */
    public static Claims checkJWT(String token) {
        if (token == null || token.isBlank()) {
            return null;
        }
        try {
            return Jwts.parser().verifyWith(KEY).build().parseSignedClaims(token).getPayload();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Parameters derived from the claims, among them the Redis key of the token.
     */
    public static Map<String, String> getJwtClaimParams(String loginType, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("loginType", loginType);
        params.put("id", id);
        params.put("redisKey", "token:" + loginType + ":" + id);
        return params;
    }
}
