// Stand-in for the UMeng analytics agent. Analytics do nothing here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {}
    public static void onEvent(Context context, String eventId, String label) {}
    public static void onEvent(Context context, String eventId, java.util.Map<String, String> map) {}
    public static void onKillProcess(Context context) {}
}
