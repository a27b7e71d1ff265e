package com.calnenex.net.util;

import java.util.regex.Pattern;

/**
 * Text checks for request fields.
 */
public final class UnicodeCheck {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** True for null or blank text. */
    public static boolean check(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isValid(String value) {
        return check(value);
    }

    public static boolean isEmpty(String value) {
        return check(value);
    }

    /**
     * True when the text is longer than max; when strict, each non-ASCII character counts twice.
     */
    public static boolean checkLength(String value, int max, boolean strict) {
        if (value == null) {
            return false;
        }
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            length += (strict && value.charAt(i) > 127) ? 2 : 1;
        }
        return length > max;
    }

    public static boolean isPhone(String value) {
        return value != null && PHONE.matcher(value).matches();
    }

    /** The text without surrounding blanks; null gives "". */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    public static boolean isEmail(String value) {
        return value != null && EMAIL.matcher(value).matches();
    }
}
