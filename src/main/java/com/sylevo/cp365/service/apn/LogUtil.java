package com.sylevo.cp365.service.apn;

/**
 * Log tags for the push classes.
 */
public class LogUtil {

    public static String makeLogTag(Class cls) {
        return "Androidpn_" + cls.getSimpleName();
    }
}
