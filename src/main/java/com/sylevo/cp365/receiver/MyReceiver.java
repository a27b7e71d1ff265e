/*
 * Handles JPush broadcasts by their action. Registration and custom-message actions are only
 * logged. A received notification becomes a "show_alert" intent, which is wrapped in a
 * ShowAlertEvnet and posted on the default EventBus rather than broadcast. An opened notification
 * starts MainActivity in a new task and passes along the push extras. Any other action is logged
 * as unhandled.
 */
package com.sylevo.cp365.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.helper.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.nostra13.universalimageloader.utils.L;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.ui.activity.MainActivity;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;

/**
 * Demander JPush Receiver
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyDemanderReceiver";

    /**
     * Looked up on the first broadcast this receiver instance gets, and then kept for later calls.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);

        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();

        // Actions are compared as literal strings, and only one branch runs per broadcast.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            Logger.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            Logger.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            Logger.d(TAG, "接受到推送下来的通知");

            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            Logger.d(TAG, "用户点击打开了通知");

            openNotification(context, bundle);

        } else {

            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接受到推送的通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);

        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);

        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);

        String msg = bundle.getString("cn.jpush.android.MESSAGE");

        L.e("title==" + title + "  message==" + message);
        L.e("title==" + title + "  message==" + extras);
        L.e("title==" + title + "  message==" + msg);

        // Stays null when extras is not valid JSON. Gson also returns null for a null extras
        // string, so both cases reach the fallback below.
        HashMap hashMap = null;
        try {
            hashMap = (new Gson()).fromJson(extras, HashMap.class);
        } catch (JsonParseException e) {
            Logger.d(TAG, "extras not parsed : " + e.getMessage());
        }

        // Falls back to "" when extras is missing, cannot be parsed, or has no "uri" key.
        // Otherwise the value's toString is used, so {"uri":"abc"} gives "abc".
        String uri = hashMap == null || hashMap.get("uri") == null ? "" : hashMap.get("uri").toString();

        Intent intent = new Intent("show_alert");
        intent.putExtra("message", message);
        intent.putExtra("formNotification", true);
        intent.putExtra("uri", uri);
        intent.putExtra("title", title);
        // These fields are set to empty strings, so readers of the intent get "" and not null.
        intent.putExtra("from", "");
        intent.putExtra("notificationId", "");
        intent.putExtra("packetId", "");
        Date date = new Date();

        // Date.getYear counts from 1900 and getMonth starts at 0, hence the +1900 and +1. %2d pads
        // with a space, not a zero, so month 3, day 5, 9:07:03 becomes " 3- 5  9: 7: 3".
        intent.putExtra("createTime", String.format("%4d-%2d-%2d %2d:%2d:%2d", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds()));

        // Only EventBus subscribers for ShowAlertEvnet see this intent; it is never sent through
        // the system.
        EventBus.getDefault().post(new ShowAlertEvnet(intent));
    }

    /**
     * 打开推送的通知
     */
    private void openNotification(Context context, Bundle bundle) {
        bundle.getString("cn.jpush.android.EXTRA");

        Intent mIntent = new Intent(context, MainActivity.class);
        // The whole push bundle is copied into the activity intent, so MainActivity reads the same
        // keys as the broadcast.
        mIntent.putExtras(bundle);
        // NEW_TASK is required when starting an activity from a non-activity context such as a
        // receiver's.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);

    }

}
