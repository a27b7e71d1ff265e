/*
 * Handles package-added broadcasts. Each broadcast is first passed to VdsAgent, and the receiver
 * then needs a stored app id and a non-null intent. It reads the added package name from the
 * intent data and compares it with one fixed package.
 */
package com.baidu.soleagencysdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.soleagencysdk.b.AppIdStore;
import com.baidu.soleagencysdk.e.ErrorLogger;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 安装完成的广播
 */
public class CompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String appid = AppIdStore.getAppId();
        // Logs and stops when the app id is null or empty or the intent is absent.
        if (appid == null || appid.length() <= 0 || intent == null) {
            ErrorLogger.log("invalid appid or intent!");
            return;
        }

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            String packageName = extractPackageName(intent);
            if (packageName.equals("com.baidu.appsearch")) {

            }
        }
    }

    /** Strips the "package:" scheme prefix from the intent data. */
    private String extractPackageName(Intent intent) {
        String dataString = "";

        if (intent != null) {
            dataString = intent.getDataString();
        }

        // "package:" is 8 characters, so "package:com.example" yields "com.example"; null data, or
        // data of 8 characters or fewer, gives an empty string.
        if (dataString != null && dataString.length() > 8) {
            dataString = dataString.substring(8);
        } else {
            dataString = "";
        }

        return dataString;
    }
}
