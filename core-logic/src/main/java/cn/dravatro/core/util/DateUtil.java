package cn.dravatro.core.util;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Date helpers, in the system zone.
 */
public final class DateUtil {

    private DateUtil() {
    }

    public static String dateToString(Date date, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(date.toInstant().atZone(ZoneId.systemDefault()));
    }

    public static String timestampToString(Timestamp timestamp, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(timestamp.toLocalDateTime());
    }

    /**
     * 00:00:00.000 of a "yyyy-MM-dd" day.
     */
    public static Timestamp getDayStartTime(String day) {
        return Timestamp.valueOf(LocalDate.parse(day).atStartOfDay());
    }

    /**
     * 23:59:59.999 of a "yyyy-MM-dd" day.
     */
    public static Timestamp getDayEndTime(String day) {
        return Timestamp.valueOf(LocalDate.parse(day).atTime(LocalTime.of(23, 59, 59, 999_000_000)));
    }
}
