/*
 * Splits a payment result string into its status, result and memo parts. The constructor does all
 * the parsing, and getResultStatus reads the outcome.
 */
package com.sylevo.cp365.alipay;

import android.text.TextUtils;

/**
 * Result string of an Alipay payment: "resultStatus={9000};memo={...};result={...}".
 * "9000" is paid.
 */
public class Result {
    private String resultStatus;
    private String result;
    private String memo;

    public Result(String rawResult) {
        // A null or empty raw string leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested before result because both begin with "result". Reversing the
            // order would store the status in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // The value runs from just after "key={" to the last closing brace, so braces inside it
        // are kept. For example, "memo={a}b}" yields "a}b", and "memo={}" yields an empty string.
        int end = content.lastIndexOf("}");
        // Returns null for a part without the prefix, or one whose last brace comes before the
        // prefix ends.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
