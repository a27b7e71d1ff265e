/*
 * Callback that reports a located province and city as two strings.
 */
package com.sylevo.cp365;

public interface ILocateCallback {
    void onLocate(String loc_province, String loc_city);
}
