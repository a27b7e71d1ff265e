/*
 * Receives connectivity broadcasts, first forwarding each one to VdsAgent, then looking up the
 * connectivity service and reading the no-connectivity extra, which counts as false when the extra
 * is absent.
 */
package com.sylevo.cp365.linphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class NetworkManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Boolean noConnectivity = Boolean.valueOf(intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }
}
