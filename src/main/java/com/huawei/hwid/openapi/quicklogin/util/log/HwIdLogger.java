/*
 * Thin wrappers over android.util.Log, one per level. Each passes msg through String.valueOf, so a
 * null message is logged as the text "null" instead of reaching Log as null.
 */
package com.huawei.hwid.openapi.quicklogin.util.log;

import android.util.Log;

/** The SDK's log: writes to logcat under the given tag. */
public final class HwIdLogger {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Log.e appends the throwable's stack trace after the message.
     */
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
