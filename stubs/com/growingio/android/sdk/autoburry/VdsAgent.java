// Stand-in for the GrowingIO analytics agent (its Gradle plugin inserts these calls). Analytics do
// nothing here: every hook returns at once.
package com.growingio.android.sdk.autoburry;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class VdsAgent {
    /**
     * Clicks go through with nothing recorded here, while GrowingIO's agent logs each one as an
     * event.
     */
    public static void onClick(Object listener, View view) {}
    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {}
    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {}
    public static void onNotify(NotificationManager manager, int id, Notification notification) {}
    public static void onPendingIntentGetActivityShortBefore(Context context, int requestCode, Intent intent, int flags) {}
    public static void onPendingIntentGetActivityShortAfter(Context context, int requestCode, Intent intent, int flags, PendingIntent pendingIntent) {}
    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {}
    public static void onXiaoMiMessageArrived(Object receiver, Context context, MiPushMessage message) {}
    public static void onXiaoMiMessageClick(Object receiver, Context context, MiPushMessage message) {}
}
