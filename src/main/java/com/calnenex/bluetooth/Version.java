package com.calnenex.bluetooth;

/**
 * Build label and version number of the Bluetooth code.
 */
   public final class Version {
    /**
     * These are compile-time constant strings, so other classes that read them get the values
     * copied in when they are compiled.
     */
    public static final String BUILD_LABEL = "DUAL 20170331T1346";
    public static final String VERSION_NUMBER = "1.2";

}
