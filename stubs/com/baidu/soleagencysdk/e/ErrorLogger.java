// Stand-in for the Baidu sole-agency SDK's error log: writes to logcat.
package com.baidu.soleagencysdk.e;

import android.util.Log;

public final class ErrorLogger {
    public static void log(String message) {
        Log.e("SoleAgencySDK", message);
    }
}
