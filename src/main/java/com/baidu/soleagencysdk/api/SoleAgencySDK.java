/*
 * Static entry point: each check initializes the SDK with the activity and runs through one shared
 * checker, created lazily. onDestryActivity releases and clears it, so a later start builds a new
 * one.
 */
package com.baidu.soleagencysdk.api;

import android.app.Activity;

import com.baidu.soleagencysdk.d.SoleAgencyChecker;
import com.baidu.soleagencysdk.e.SdkInitializer;

/**
 * 百度独家代理sdk 接口类
 *
 */
public class SoleAgencySDK {
    private static SoleAgencyChecker checker = null;

    public static void startToCheckShouzhu(final Activity act, final CheckCompletion handler) {

        SdkInitializer.initialize(act);
        if (checker == null) {
            checker = new SoleAgencyChecker();
        }
        checker.startCheck(act, handler);
    }

    public static void onDestryActivity(Activity act) {
        if (checker != null) {
            checker.release(act);
            checker = null;
        }
    }

    public static String version() {
        return "1.0";
    }
}
