package cn.dravatro.core.database.redis;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Static access to Redis; the bean only hands the template to the static field.
 */
@Component
public class RedisOperate {

    private static StringRedisTemplate template;

    public RedisOperate(StringRedisTemplate stringRedisTemplate) {
        RedisOperate.template = stringRedisTemplate;
    }

    /**
     * The hash at key; empty when the key is absent.
     */
    public static Map<String, String> getMapValue(String key) {
        HashOperations<String, String, String> ops = template.opsForHash();
        Map<String, String> entries = ops.entries(key);
        return entries == null ? new HashMap<>() : new HashMap<>(entries);
    }

    /**
     * Replaces the hash at key; expireSeconds &lt;= 0 means no expiry.
     */
    public static void setMapValue(String key, Map<String, String> map, long expireSeconds) {
        template.delete(key);
        if (map == null || map.isEmpty()) {
            return;
        }
        template.opsForHash().putAll(key, map);
        if (expireSeconds > 0) {
            template.expire(key, Duration.ofSeconds(expireSeconds));
        }
    }

    public static String getValue(String key) {
        return template.opsForValue().get(key);
    }

    /**
     * Sets a string value; expireSeconds &lt;= 0 means no expiry.
     */
    public static void setValue(String key, String value, long expireSeconds) {
        if (expireSeconds > 0) {
            template.opsForValue().set(key, value, Duration.ofSeconds(expireSeconds));
        } else {
            template.opsForValue().set(key, value);
        }
    }
}
