// Stand-in for Xiaomi push's receiver base. Push delivers nothing by itself here. A broadcast to the
// app's subclass still drives it, on the actions the SDK sends: com.xiaomi.mipush.MESSAGE_ARRIVED
// (a notification shown), com.xiaomi.mipush.RECEIVE_MESSAGE (a tapped notification when the extra
// "notified" is true, else a pass-through message), with extras "topic", "alias" and "content" making
// a MiPushMessage; com.xiaomi.mipush.ERROR (a failed command: extras "command" and "resultCode").
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("topic"), intent.getStringExtra("alias"), intent.getStringExtra("content"));
        String action = String.valueOf(intent.getAction());
        if (action.equals("com.xiaomi.mipush.MESSAGE_ARRIVED")) {
            onNotificationMessageArrived(context, message);
        } else if (action.equals("com.xiaomi.mipush.RECEIVE_MESSAGE") && intent.getBooleanExtra("notified", false)) {
            onNotificationMessageClicked(context, message);
        } else if (action.equals("com.xiaomi.mipush.RECEIVE_MESSAGE")) {
            onReceivePassThroughMessage(context, message);
        } else if (action.equals("com.xiaomi.mipush.ERROR")) {
            MiPushCommandMessage command = new MiPushCommandMessage(intent.getStringExtra("command"), intent.getLongExtra("resultCode", -1));
            onCommandResult(context, command);
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {}
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {}
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {}
    public void onCommandResult(Context context, MiPushCommandMessage message) {}
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {}
}
