package com.jalrotro.qbm.util;

import android.os.SystemClock;

public class Tool {
    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    /**
     * True for a tap within 500 ms of the last accepted one. A call while the clock has not moved
     * at all (a stopped test clock) counts as a new tap.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        if (gap > 0 && gap < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
