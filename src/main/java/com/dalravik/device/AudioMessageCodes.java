/*
 * Holds shared integer message codes. Several names share a value, for example MSG_DEFAULT,
 * MSG_RESUME and MSG_START are all 1, so only context tells them apart.
 */
package com.dalravik.device;

public final class AudioMessageCodes {
    public static int MSG_NONE = 0;
    public static int MSG_DEFAULT = 1;
    public static int MSG_RESUME = 1;
    public static int MSG_PAUSE = 2;
    public static int MSG_START = 1;
    public static int MSG_STOP = 2;
    public static int MSG_MODE = 3;
    public static int MSG_VOLUME = 4;
    public static int MSG_ACK = 1001;
    public static int MSG_ERROR = 1002;
    public static int MSG_SYNC = 1003;
}
