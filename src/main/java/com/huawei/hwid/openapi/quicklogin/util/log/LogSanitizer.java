package com.huawei.hwid.openapi.quicklogin.util.log;

/** Keeps account data and URL parameters out of the log. */
public final class LogSanitizer {
    /** Keeps the first and last character, stars the rest. */
    public static String mask(String value) {
        if (value == null || value.length() <= 2) {
            return "**";
        }
        StringBuilder sb = new StringBuilder().append(value.charAt(0));
        for (int i = 1; i < value.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(value.charAt(value.length() - 1)).toString();
    }

    public static String mask(String value, boolean all) {
        return all ? "******" : mask(value);
    }

    /** Drops anything after the first line. */
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        int nl = value.indexOf('\n');
        return nl < 0 ? value : value.substring(0, nl);
    }

    /** The URL without its query. */
    public static String sanitizeUrl(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }
}
