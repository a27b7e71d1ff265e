/*
 * Reads length-prefixed strings from binary streams and turns escaped XML text back into plain
 * text. Each readComposString variant reads a length prefix of a different width and passes it to
 * readString, which gathers that many bytes through readBytes and decodes them as UTF-8.
 * readDecryptString reads a one-byte length, then passes the payload and fixed key bytes to
 * AES.decrypt before decoding. decode and getRGB work on strings alone and share no state with the
 * stream readers.
 */
package com.sylevo.cp365.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class Decode {

    private static final String TAG = "DECODE";

    /**
     * A null value gives 0, and lowercasing lets an upper-case "0X" prefix match too. For example,
     * "0xFF00FF" parses as hex to 16711935, while "255" parses as decimal. Hex values above
     * 7fffffff, such as "0xff000000", overflow int and throw NumberFormatException.
     */
    public static int getRGB(String value) {
        if (value == null) {
            return 0;
        }
        value = value.toLowerCase();
        if (value.startsWith("0x")) {
            return Integer.parseInt(value.substring(2), 16);
        } else {
            return Integer.parseInt(value);
        }

    }

    /**
     * 解析字符串
     *
     * @param inputStream 输入流
     * @param len         读取流长度
     */
    public static String readString(InputStream inputStream, int len) throws Exception {
        // A length of zero or less returns "" without reading, which also covers -1 from an
        // exhausted one-byte prefix.
        if (len > 0) {
            byte[] datas = readBytes(inputStream, len);
            try {
                // Only an unsupported charset name throws here; malformed UTF-8 bytes are
                // replaced, not thrown.
                return new String(datas, "UTF-8");
            } catch (Exception e) {
                return new String(datas);
            }
        }
        return "";
    }

    /**
     * Reads at most 8192 bytes per call. For len 20000 it loops until all 20000 bytes are
     * gathered, but end of stream stops it early, so the result can be shorter than len.
     */
    private static byte[] readBytes(InputStream inputStream, int len) throws Exception {
        int chunk = Math.min(len, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk);
        byte[] buf = new byte[chunk];
        int remaining = len;
        while (remaining > 0) {
            // A single read may return fewer bytes than requested, so the loop keeps going until
            // remaining reaches zero.
            int n = inputStream.read(buf, 0, Math.min(remaining, buf.length));
            if (n < 0) {
                break;
            }
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * 解析1字节长度的字符串
     */
    public static String readComposString1(DataInputStream inputStream) throws Exception {
        int len = inputStream.read();
        return readString(inputStream, len);
    }

    /**
     * 解析带加密的字符串
     */
    public static String readDecryptString(DataInputStream inputStream) throws Exception {
        int len = inputStream.read();
        if (len > 0) {
            byte[] datas = new byte[len];
            inputStream.read(datas, 0, len);
            String rsaKey = "AES_KEY_16_BYTES";
            datas = AES.decrypt(rsaKey.getBytes(), datas);
            try {
                return new String(datas, "UTF-8");
            } catch (Exception e) {
                return new String(datas);
            }
        }
        return "";
    }

    /**
     * 解析2字节长度的字符串
     */
    public static String readComposString2(DataInputStream inputStream) throws Exception {
        // readShort is signed, so prefixes from 32768 to 65535 come out negative and produce "".
        int len = inputStream.readShort();
        return readString(inputStream, len);

    }

    /**
     * 解析4字节长度的字符串
     */
    public static String readComposString3(DataInputStream inputStream) throws Exception {
        // The four-byte length is read big-endian, as DataInputStream defines.
        int len = inputStream.readInt();
        return readString(inputStream, len);
    }

    /**
     * 还原XML实体并去掉CDATA包裹
     */
    public static String decode(String input) {
        // Entities are matched by looking ahead up to five characters. Positions past the end read
        // as '0', which never matches, so a cut-off entity at the end stays literal. For example,
        // "a&lt;b" becomes "a<b".
        if (input == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        String decodeString = null;

        for (int i = 0; i < input.length(); i++) {
            char ch1 = input.charAt(i);
            if (ch1 == '&') {
                char ch2 = (i + 1 < input.length()) ? input.charAt(i + 1) : '0';
                char ch3 = (i + 2 < input.length()) ? input.charAt(i + 2) : '0';
                char ch4 = (i + 3 < input.length()) ? input.charAt(i + 3) : '0';
                char ch5 = '0';
                char ch6 = '0';
                if (i + 4 < input.length()) {
                    ch5 = input.charAt(i + 4);
                }
                if (i + 5 < input.length()) {
                    ch6 = input.charAt(i + 5);
                }
                if ((ch2 == 'a') && (ch3 == 'm') && (ch4 == 'p')
                        && (ch5 == ';')) {
                    buffer.append("&");
                    // Together with the loop's i++, this skips all 5 characters of "&amp;".
                    i += 4;
                } else if ((ch2 == '#') && (ch3 == '3') && (ch4 == '8')
                        && (ch5 == ';')) {
                    buffer.append("&");
                    // This skips the five characters of "&#38;".
                    i += 4;
                } else if ((ch2 == 'l') && (ch3 == 't') && (ch4 == ';')) {
                    buffer.append("<");
                    // Together with the loop's i++, this skips the four characters of "&lt;".
                    i += 3;
                } else if ((ch2 == 'g') && (ch3 == 't') && (ch4 == ';')) {
                    buffer.append(">");
                    i += 3;
                } else if ((ch2 == 'q') && (ch3 == 'u') && (ch4 == 'o')
                        && (ch5 == 't') && (ch6 == ';')) {
                    buffer.append("\"");
                    // This skips the six characters of "&quot;".
                    i += 5;
                } else {
                    // For an unrecognised sequence only the '&' is emitted here, and the
                    // characters after it are copied on later passes.
                    buffer.append("&");
                }
            } else {
                buffer.append(ch1);
            }
        }

        decodeString = buffer.toString();

        // Entities are decoded first, so text inside CDATA is decoded as well. The wrapper is
        // removed by dropping the 9-character prefix and the last three characters, the length of
        // "]]>", without checking them, so "<![CDATA[x]]>" becomes "x".
        if (decodeString.startsWith("<![CDATA[")) {
            decodeString = decodeString.substring(9, decodeString.length()
                    - 3);
        }
        return decodeString;
    }

}
