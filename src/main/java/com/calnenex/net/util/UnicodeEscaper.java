package com.calnenex.net.util;

import java.util.regex.Pattern;

public final class UnicodeEscaper {

    private static final Pattern HEX_PATTERN = Pattern.compile("[0-9A-Fa-f]{4}");
    private static final Pattern ALPHA_PATTERN = Pattern.compile("[A-Za-z]{4}");

    // Turns "\\uXXXX" sequences into characters; other escapes are copied as they are.
    public static String unescape(String str) {
        StringBuilder unicode = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // A backslash in the last position has nothing after it, so it is copied as a plain
            // char.
            if (ch != '\\' || i >= length - 1) {
                unicode.append(ch);
            } else {
                i++;
                char next = str.charAt(i);
                if (next == 'u' && i <= length - 5) {
                    String match = str.substring(i + 1, i + 5);
                    // The pattern needs four hex digits and the substring has exactly four, so all
                    // four must be hex.
                    if (HEX_PATTERN.matcher(match).find()) {
                        unicode.append((char) Integer.parseInt(match, 16));
                        i += 4;
                        continue;
                    }
                }
                unicode.append(ch).append(next);
            }
        }
        return unicode.toString();
    }

    private static String escape(String str) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            String hexStr = Integer.toHexString(str.charAt(i));
            out.append(hexStr.length() < 4 ? "\\u00" : "\\u").append(hexStr);
        }
        return out.toString();
    }

    private static String partialEscape(String str) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            String hexStr = Integer.toHexString(str.charAt(i));
            if (hexStr.length() < 4) {
                out.append(str.charAt(i));
            } else {
                out.append("\\u").append(hexStr);
            }
        }
        return out.toString();
    }
}
