package cn.dravatro.core.util;

import com.alibaba.fastjson2.JSON;

/**
 * JSON helpers over fastjson2.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }
}
