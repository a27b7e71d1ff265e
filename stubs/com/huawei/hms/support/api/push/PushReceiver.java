// Stand-in for Huawei push's (HMS 2) receiver base. Push delivers nothing by itself here. A
// broadcast to the app's subclass still drives it: a byte[] extra "msg_data" goes to onPushMsg,
// a String extra "device_token" to onToken, a boolean extra "push_state" to onPushState, anything
// else to onEvent as a notification click (extras as the Bundle).
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN}

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (intent.hasExtra("msg_data")) {
            onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
        } else if (intent.hasExtra("device_token")) {
            onToken(context, intent.getStringExtra("device_token"), extras);
        } else if (intent.hasExtra("push_state")) {
            onPushState(context, intent.getBooleanExtra("push_state", false));
        } else {
            onEvent(context, Event.NOTIFICATION_OPENED, extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {}
    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) { return false; }
    public void onEvent(Context context, Event event, Bundle extras) {}
    public void onPushState(Context context, boolean pushState) {}
}
