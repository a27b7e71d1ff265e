/*
 * Turns bytes into hex text, two upper-case digits per byte.
 */
package com.sylevo.cp365.util;

public class DefaultEncryption {

    /**
     * Bytes as upper-case hex.
     */
    public static String parseByte2HexStr(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            // Masking with 0xFF stops negative bytes from sign-extending; for example, byte -1
            // gives "ff" and then "FF".
            String hex = Integer.toHexString(b & 0xFF);
            // Values below 16 get a leading zero, so 10 becomes "0A".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
