package com.dalravik;

/** Version of the headset modem library, as HeadsetManager logs it. */
public final class CollectorData {
    public static String getVersion() {
        return "1.0";
    }

    public static String lastEdit() {
        return "";
    }
}
