// Stand-in for the Baidu map SDK set-up (native code, not served). There is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {}
    public static void setAgreePrivacy(Context context, boolean agree) {}
    public static void setApiKey(String key) {}
}
