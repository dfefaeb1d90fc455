package cn.dravatro.core.util;

import java.io.File;

/**
 * Operating system helpers.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static boolean isWindows() {
        String os = System.getProperty("os.name");
        return os != null && os.startsWith("Windows");
    }

    public static String getSymbol() {
        return File.separator;
    }
}
