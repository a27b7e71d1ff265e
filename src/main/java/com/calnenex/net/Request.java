/*
 * Describes a request: subclasses give the URL and ordered parameters, and file travels with them
 * when RequestRunner calls HttpClient.
 */
package com.calnenex.net;

import com.calnenex.net.util.UnicodeCheck;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class Request {

    public abstract String getUrl();

    public abstract LinkedHashMap getParams();

    public File file;

    @Override
    public String toString() {
        // Every key and value is cast to String, so a non-String entry throws ClassCastException;
        // {a=1} gives " a,1;" and an empty map gives "".
        LinkedHashMap hashMap = getParams();
        Set keys = hashMap.keySet();
        StringBuilder builder = new StringBuilder();
        String key;
        for (Object obj : keys) {
            key = (String) obj;
            builder.append(" " + key + "," + (String) hashMap.get(key) + ";");
        }
        return builder.toString();
    }

    public static boolean isValid(String value) {
        return UnicodeCheck.check(value);
    }

}
