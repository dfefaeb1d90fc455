package cn.dravatro.core.constant;

/**
 * Shared constants. DOMAIN, RESOURCE_PATH and PROJECT come from the settings and are filled at
 * start-up by {@link ConstantsBinder}.
 */
public final class Constants {

    /** Base URL of the CAS server, without a trailing slash. */
    public static String DOMAIN;

    /** Root directory of the local file store. */
    public static String RESOURCE_PATH;

    /** Project segment of the storage keys. */
    public static String PROJECT;

    public static final String PAYMENT_PLATFORM = "huifu";

    private Constants() {
    }
}
