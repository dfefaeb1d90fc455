package cn.dravatro.core.util;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public final class StrUtil {

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final Pattern DUPLICATE_KEY = Pattern.compile("for key '([^']+)'");

    private StrUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * A random UUID without hyphens (32 hex chars).
     */
    public static String uuid32() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A random string of length n over A-Z0-9.
     */
    public static String randomKey(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * snake_case to camelCase; upCaseFirst also capitalises the first letter.
     */
    public static String transformName(String name, boolean upCaseFirst) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : name.split("_")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.isEmpty() && !upCaseFirst) {
                sb.append(part);
            } else {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * The camelCase name of the unique key in a duplicate-entry message, or null.
     */
    public static String extractKeyFromErrorMessage(String msg) {
        if (msg == null) {
            return null;
        }
        Matcher m = DUPLICATE_KEY.matcher(msg);
        if (!m.find()) {
            return null;
        }
        String key = m.group(1);
        return transformName(key.substring(key.lastIndexOf('.') + 1), false);
    }
}
