package cn.dravatro.core.util;

import java.beans.PropertyDescriptor;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Copies between request maps and beans through their JavaBean properties.
 */
public final class ObjectUtil {

    private static final String PKG_PREFIX = "pkg_";

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final DefaultConversionService CONVERSION = new DefaultConversionService();

    static {
        CONVERSION.addConverter(Number.class, Timestamp.class, n -> new Timestamp(n.longValue()));
        CONVERSION.addConverter(Number.class, Date.class, n -> new Timestamp(n.longValue()));
        CONVERSION.addConverter(String.class, Timestamp.class, ObjectUtil::parseTimestamp);
        CONVERSION.addConverter(String.class, Date.class, ObjectUtil::parseTimestamp);
    }

    private ObjectUtil() {
    }

    /**
     * Sets each writable property of target named by a key of src. Null values, keys without a
     * setter and values that cannot be converted are skipped.
     */
    public static void copyMapPropertiesToClass(Map<String, Object> src, Object target) {
        if (src == null || target == null) {
            return;
        }
        BeanWrapperImpl wrapper = new BeanWrapperImpl(target);
        wrapper.setConversionService(CONVERSION);
        for (Map.Entry<String, Object> entry : src.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            if (name == null || value == null || !wrapper.isWritableProperty(name)) {
                continue;
            }
            try {
                if ((value instanceof Collection || value instanceof Map)
                        && wrapper.getPropertyType(name).isInstance(value)) {
                    // collections and maps are assigned as they are
                    wrapper.getPropertyDescriptor(name).getWriteMethod().invoke(target, value);
                } else {
                    wrapper.setPropertyValue(name, value);
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
                // a value that does not fit its property is left out
            }
        }
    }

    /**
     * The readable pkg_&lt;rest&gt; properties with a non-empty value, keyed by &lt;rest&gt;.
     */
    public static Map<String, Object> getVOClassMap(Object condition) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : transBean2Map(condition).entrySet()) {
            String name = entry.getKey();
            if (name.startsWith(PKG_PREFIX) && name.length() > PKG_PREFIX.length()
                    && entry.getValue() instanceof String s && !s.isEmpty()) {
                map.put(name.substring(PKG_PREFIX.length()), s);
            }
        }
        return map;
    }

    /**
     * All readable properties except class, null values skipped.
     */
    public static Map<String, Object> transBean2Map(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        BeanWrapperImpl wrapper = new BeanWrapperImpl(bean);
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            String name = pd.getName();
            if ("class".equals(name) || pd.getReadMethod() == null) {
                continue;
            }
            Object value = wrapper.getPropertyValue(name);
            if (value != null) {
                map.put(name, value);
            }
        }
        return map;
    }

    /**
     * A form body from a map or a bean, values as strings, nulls skipped.
     */
    public static MultiValueMap<String, String> transBean2MultiValueMap(Object mapOrBean) {
        MultiValueMap<String, String> result = new LinkedMultiValueMap<>();
        Map<?, ?> map = mapOrBean instanceof Map<?, ?> m ? m : transBean2Map(mapOrBean);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.add(entry.getKey().toString(), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    private static Timestamp parseTimestamp(String s) {
        String text = s.trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.length() == 10) {
            return Timestamp.valueOf(LocalDate.parse(text).atStartOfDay());
        }
        if (text.length() == 19 && text.charAt(10) == ' ') {
            return Timestamp.valueOf(LocalDateTime.parse(text, DATE_TIME));
        }
        try {
            return Timestamp.valueOf(LocalDateTime.parse(text));
        } catch (RuntimeException e) {
            return Timestamp.from(OffsetDateTime.parse(text).toInstant());
        }
    }
}
