/*
 * Holds mutable, process-wide settings in static fields and adds small helpers. It keeps a lazily
 * created list of activities that finishPublishActivities closes together, and it reads the device
 * id and the app's version code from Android system services. The static values last only as long
 * as the process and start again from the defaults written here.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GloableConfig {
    public final static String SERVER_VERSION = "1.2";
    public final static boolean DEBUG_MODE = true;
    public static String SDCARD_DATABASE_PATH = "";
    public static String SDCARD_RECORD_PATH = "";
    public static String SDCARD_PICTURE_PATH = "";
    public static String SDCARD_VIDEO_PATH = "";
    public static String SDCARD_HEADICON_PATH = "";
    public static String SDCARD_DATABASE_FILENAME ="/data/data/com.linxun.mobile/databases";
    public static String SDCARD_PICTURE_PATH_FILENAME = "";
    public static String SDCARD_VIDEO_PATH_FILENAME = "";
    public static String LOGIN_URL = "";
    public static String SDCARD_RECORD_PATH_ALIYUN = "";
    public static long SDCARD_RECORD_PATH_FILENAME_TIME = 0;
    public static long TIME_BEFORE = 0;
    public static String SESSIONKEY_OTHRE = "YOUR_SESSION_KEY_OTHER";
    public static String SESSIONKEY = "YOUR_SESSION_KEY";
    public static String frienduserid = "";
    public static boolean BININTTRUE = true;
    public static boolean isDeleteDlgShow = false;
    public static final String DATABASE_NAME = "linxun.db";

    public GloableConfig() {

    }

    public final static String USER_KEY = "USER_KEY";

    /**
     * Null until the first addPublishActivity call. It keeps strong references to each added
     * activity until finishPublishActivities clears the list.
     */
    private static List<Activity> publishActivities;

    public static void addPublishActivity(Activity activity) {
        if (publishActivities == null) {
            publishActivities = new ArrayList<Activity>();
        }
        // No duplicate check, so an activity added twice has finish() called twice.
        publishActivities.add(activity);
    }

    /**
     * Finishes the activities in the order they were added, then empties the list, so a second
     * call with nothing added since does nothing. Before any add it returns at once.
     */
    public static void finishPublishActivities() {
        if (publishActivities == null) {
            return;
        }
        for (Activity activity : publishActivities) {
            activity.finish();
        }
        publishActivities.clear();
    }

    public static synchronized void setContext(Context context) {
    }

    /**
     * When the device id comes back null or empty, the fixed string "123456" is returned, so every
     * such device reports the same value.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            imei = "123456";
        }
        return imei;
    }

    /**
     * Looks up this app's own package. If the lookup throws NameNotFoundException, the trace is
     * printed and 0 is returned.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

}
