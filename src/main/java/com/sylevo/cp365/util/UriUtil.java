package com.sylevo.cp365.util;

/**
 * Image addresses for the image loader: a local path becomes a file:// uri, anything with a scheme
 * stays as it is.
 */
public class UriUtil {

    public static String CheckUri(String uri) {
        if (uri == null || uri.contains("://")) {
            return uri;
        }
        return "file://" + uri;
    }

    public static String getImageUri(String path) {
        return CheckUri(path);
    }
}
