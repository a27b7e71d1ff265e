/*
 * Reacts to connectivity-change broadcasts by reading the state of the active network. It stores
 * that state as the boolean setting "netStatus" and posts a ChangeNetStatusEvent carrying the same
 * value, so the saved flag and event subscribers agree. Other actions are ignored.
 */
package com.sylevo.cp365.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.events.ChangeNetStatusEvent;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        // Any other action falls through and has no effect.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // This is the state of the device's active network, whatever its type. No active
            // network, or any state other than CONNECTED, is recorded as offline.
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            android.net.NetworkInfo.State wifi = activeInfo != null ? activeInfo.getState() : NetworkInfo.State.DISCONNECTED;

            if (NetworkInfo.State.CONNECTED == wifi) {
                // The flag is written before the event is posted, so a subscriber that reads
                // "netStatus" while handling the event sees the new value.
                CaiboSetting.setBooleanAttr(context, "netStatus", true);
                EventBus.getDefault().post(new ChangeNetStatusEvent(true));
            } else {
                CaiboSetting.setBooleanAttr(context, "netStatus", false);
                EventBus.getDefault().post(new ChangeNetStatusEvent(false));
            }
        }

    }
}
