package cn.dravatro.core.util;

import java.util.regex.Pattern;

/**
 * Checks of the form of a login name.
 */
public final class CheckUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");

    private CheckUtil() {
    }

    public static boolean isValidPhoneNumber(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isValidEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isValidIDCard(String str) {
        return str != null && ID_CARD.matcher(str).matches();
    }
}
