// Stand-in for the Baidu sole-agency SDK's start: reads the app id from the host's manifest
// meta-data "BDAPPID" (none here, so it stays empty).
package com.baidu.soleagencysdk.e;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.soleagencysdk.b.AppIdStore;

public final class SdkInitializer {
    public static void initialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            AppIdStore.setAppId(info.metaData != null ? info.metaData.getString("BDAPPID") : null);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log("no package info");
        }
    }
}
