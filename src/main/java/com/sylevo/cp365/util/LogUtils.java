/*
 * Builds log tags that start with cp365_ and are cut to 23 characters, and writes messages through
 * android.util.Log at debug, info or error level.
 */
package com.sylevo.cp365.util;

import android.util.Log;

/**
 * Log helpers: tags made from class names, one call per level.
 */
public class LogUtils {

    private static final String LOG_PREFIX = "cp365_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = LOG_PREFIX + cls.getSimpleName();
        // Tags longer than 23 characters, the length older Android releases accept, are cut rather
        // than rejected.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void LOGD(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void LOGI(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void LOGE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
