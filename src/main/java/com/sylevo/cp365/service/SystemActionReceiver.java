/*
 * Handles boot-completed, connectivity-change and time-tick broadcasts: each one is passed to the
 * VdsAgent hook, and the private "config" preferences are opened into sp before the action is
 * checked.
 */
package com.sylevo.cp365.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SystemActionReceiver extends BroadcastReceiver {
    private SharedPreferences sp;
    private static final String TAG="SystemActionReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {// 开机广播

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {//网络连接广播
            // 网络状态发生了改变
            intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {//时间变化广播

        }
    }
}
