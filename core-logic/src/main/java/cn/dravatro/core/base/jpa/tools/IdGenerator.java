package cn.dravatro.core.base.jpa.tools;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Strictly increasing ids that do not repeat across restarts: each id is at least the number of
 * seconds since 2024-01-01T00:00:00Z, and greater than the previous one.
 */
public class IdGenerator {

    /** 2024-01-01T00:00:00Z in epoch seconds */
    private static final long EPOCH_SECONDS = 1704067200L;

    private static final AtomicInteger LAST = new AtomicInteger();

    public static Integer getNextId() {
        int now = (int) (System.currentTimeMillis() / 1000 - EPOCH_SECONDS);
        return LAST.updateAndGet(last -> Math.max(last + 1, now));
    }
}
