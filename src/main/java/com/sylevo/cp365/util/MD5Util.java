/*
 * Hashes the UTF-8 bytes of a string with MD5 into 16 raw bytes.
 */
package com.sylevo.cp365.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 digest of the UTF-8 bytes of str.
     */
    public static byte[] encode(String str) {
        try {
            return MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; the
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
