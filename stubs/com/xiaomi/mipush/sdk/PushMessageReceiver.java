// Stand-in for Xiaomi push's receiver base. Push delivers nothing by itself here. A broadcast to the
// app's subclass still drives it: extras "topic", "alias" and "content" make a MiPushMessage, and the
// action's end picks the callback (".ARRIVED", ".CLICKED", else pass-through).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("topic"), intent.getStringExtra("alias"), intent.getStringExtra("content"));
        String action = String.valueOf(intent.getAction());
        if (action.endsWith(".ARRIVED")) {
            onNotificationMessageArrived(context, message);
        } else if (action.endsWith(".CLICKED")) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {}
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {}
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {}
    public void onCommandResult(Context context, MiPushCommandMessage message) {}
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {}
}
