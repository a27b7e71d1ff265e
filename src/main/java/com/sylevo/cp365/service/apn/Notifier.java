/*
 * Decides from the system's running-process list whether the app is in the foreground.
 */
package com.sylevo.cp365.service.apn;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Push notification helpers.
 */
public class Notifier {

    /**
     * True when no process of this app is in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null list is read as background.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name is checked. Any importance other
            // than foreground, visible included, counts as background.
            if (appProcess.processName.equals(context.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
