// Stand-in for the UMeng SDK set-up. Analytics do nothing here: set-up calls return at once.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {}
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {}
    public static void enableImeiCollection(boolean enable) {}
}
