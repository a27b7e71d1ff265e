/*
 * Maps short device-info codes to display labels. A static initializer copies the pairs from
 * entries into infoMap once, when the class loads, and lookup returns the label for a code or null
 * when the code is not in the map.
 */
package com.dallatec.io;

import java.util.HashMap;

public final class DeviceInfo {
    static HashMap infoMap = new HashMap();

    public static final String KEY_MANUFACTURER = "T01";
    public static final String KEY_MODEL = "T02";
    public static final String KEY_OS = "T03";
    public static final String KEY_OS_VERSION = "T04";
    public static final String KEY_CLIENT_TYPE = "T05";
    public static final String KEY_CLIENT_VERSION = "T06";
    public static final String KEY_LIB = "T07";

    static final String[][] entries = new String[][]{
            new String[]{KEY_MANUFACTURER, "制造商"},
            new String[]{KEY_MODEL, "型号"},
            new String[]{KEY_OS, "操作系统"},
            new String[]{KEY_OS_VERSION, "操作系统版本号"},
            new String[]{KEY_CLIENT_TYPE, "客户端类型"},
            new String[]{KEY_CLIENT_VERSION, "客户端版本号"},
            new String[]{KEY_LIB, "ECG_LIB"},
    };


    static {
        // Static initializers run in textual order, so this block sees infoMap and entries already
        // assigned; placed above them, it would find null.
        int count = entries.length;
        for (int i = 0; i < count; i++) {
            String[] strings = entries[i];
            infoMap.put(strings[0], strings[1]);
        }
    }

    private static String lookup(String key) {
        return (String) infoMap.get(key);
    }
}
