package cn.dravatro.core.util;

import java.security.SecureRandom;

/**
 * Number helpers.
 */
public final class Numbers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Numbers() {
    }

    /**
     * Six zero-padded random digits.
     */
    public static String generateSMSCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}
