package com.sylevo.cp365.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coloured and sized pieces of text: getHtmlStr marks a piece as
 * {@code <font color="#..." size="px">text</font>}, toHtmlFormat turns a string of such pieces
 * (and plain text, line breaks kept) into styled text. Sizes are in pixels.
 */
public class HtmlFontUtil {
    private static final Pattern FONT = Pattern.compile("<font(?: color=\"([^\"]*)\")?(?: size=\"(\\d+)\")?>(.*?)</font>", Pattern.DOTALL);

    public String getHtmlStr(String color, int size, String text) {
        return "<font color=\"" + color + "\" size=\"" + size + "\">" + text + "</font>";
    }

    public String getHtmlStr(int size, String text) {
        return "<font size=\"" + size + "\">" + text + "</font>";
    }

    public Spannable toHtmlFormat(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (str == null) {
            return builder;
        }
        Matcher matcher = FONT.matcher(str);
        int last = 0;
        while (matcher.find()) {
            builder.append(str, last, matcher.start());
            int start = builder.length();
            builder.append(matcher.group(3));
            int end = builder.length();
            if (matcher.group(1) != null) {
                try {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(matcher.group(1))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    // an unknown colour leaves the piece in the text colour
                }
            }
            if (matcher.group(2) != null) {
                builder.setSpan(new AbsoluteSizeSpan(Integer.parseInt(matcher.group(2))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        builder.append(str, last, str.length());
        return builder;
    }
}
