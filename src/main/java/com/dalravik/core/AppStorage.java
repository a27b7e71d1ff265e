package com.dalravik.core;

/** Where the modem writes its logs; the host sets rootDir (ends with a separator). */
public final class AppStorage {
    public static String rootDir = "";
}
