/*
 * Receives Huawei push callbacks and turns each pass-through message into either an in-app alert
 * or a system notification. onToken and onPushState report the token and the connection state as
 * ACTION_UPDATEUI broadcasts, and onToken also stores a non-empty token with the application
 * object. onPushMsg decodes the payload as UTF-8 JSON and hands it to showHuaweiPushMessage. While
 * the app is in the foreground, that method posts a ShowAlertEvnet on EventBus. Otherwise it
 * builds a notification whose tap opens ChatActivity or MainActivity, and it refreshes the
 * launcher badge. onEvent cancels a tapped notification by the id the push SDK supplies.
 */
package com.sylevo.cp365.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.hms.support.api.push.PushReceiver;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.IMMessageNotificationData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.network.PushAsyncTask;
import com.sylevo.cp365.service.apn.Notifier;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.tim.ChatActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.CaiboSetting;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;

public class HuaweiPushRevicer extends PushReceiver {

    public static final String TAG = "huaweipush";
    /**
     * Action of the broadcasts from onToken and onPushState. The int extra "type" tells them
     * apart: 1 carries a "token" string, 2 carries a "pushState" boolean.
     */
    public static final String ACTION_UPDATEUI = "action.updateUI";

    /**
     * Broadcasts the new token to this package only, then persists it. An empty or null token is
     * still broadcast but is not saved.
     */
    @Override
    public void onToken(Context context, String str, Bundle bundle) {
        String belongId = bundle.getString("belongId");
        Log.i(TAG, "belongId为:" + belongId);
        Log.i(TAG, "Token为:" + str);
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATEUI);
        intent.putExtra("type", 1);
        intent.putExtra("token", str);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        if (!TextUtils.isEmpty(str)){
            CaiboApp.getInstance().savePushDeviceRegId(str);
        }

    }

    /**
     * Any exception from decoding or from showHuaweiPushMessage, such as malformed JSON or a
     * missing key, is caught and printed, so a bad payload shows nothing. The method returns false
     * in every case.
     */
    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            String content = new String(bytes, "UTF-8");
            Log.i(TAG, "收到PUSH透传消息,消息内容为:" + content);
            showHuaweiPushMessage(context, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Expects content to be a JSON object with "title", "message" and "uri" keys, where "uri"
     * itself holds a JSON object describing the message. Notifier.isBackground chooses the branch:
     * background builds a system notification, foreground posts an alert event.
     */
    private void showHuaweiPushMessage(Context context, String content) {
        HashMap notification
                = new Gson().fromJson(content, HashMap.class);
        // A missing key makes toString throw NullPointerException, which ends handling and is
        // swallowed by the catch in onPushMsg.
        String notificationTitle = notification.get("title").toString();
        String notificationMessage = notification.get("message").toString();
        String notificationUri = notification.get("uri").toString();
        Log.d("mipush", "notificationTitle=" + notificationTitle);
        Log.d("mipush", "notificationMessage=" + notificationMessage);
        Log.d("mipush", "notificationUri=" + notificationUri);
        if (Notifier.isBackground(context)) {
            if (!TextUtils.isEmpty(content)) {
                // Parses the inner uri string a second time, now as typed data, to read the push
                // code, the message type and the sender fields.
                IMMessageNotificationData imMessageNotificationData = new Gson().fromJson(notificationUri,IMMessageNotificationData.class);
                // A non-empty push code is handed to a PushAsyncTask, which runs in the
                // background. The rest of this method does not wait for it.
                if (!TextUtils.isEmpty(imMessageNotificationData.getPushCode())) {
                    PushAsyncTask pushAsyncTask = new PushAsyncTask();
                    pushAsyncTask.execute(imMessageNotificationData.getPushCode());
                }
                Intent intent;
                // Message type "system013" opens a chat with the sender. Before that, the sender
                // is saved through CaiboSetting as a Nurse with order type "5" and an empty order
                // id, along with separate head-picture and name settings.
                if (TextUtils.equals("system013",imMessageNotificationData.getMsg_type())) {
                    Nurse nurse = new Nurse();
                    nurse.setUserPartId(imMessageNotificationData.getSendUserId());
                    nurse.setUserHeadPicUrl(imMessageNotificationData.getUserHeadPic());
                    nurse.setOrderId("");
                    nurse.setUserRealName(imMessageNotificationData.getSendUserName());
                    nurse.setOrderType("5");
                    CaiboSetting.setObject(context, nurse);
                    CaiboSetting.setStringAttr(context, "mey_mheadurl", imMessageNotificationData.getUserHeadPic());
                    CaiboSetting.setStringAttr(context, "mey_musername", imMessageNotificationData.getSendUserName());
                    intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("identify", imMessageNotificationData.getSendUserId());
                    intent.putExtra("type", 1);
                    intent.putExtra("chatType", "1");
                } else {
                    // Every other type opens MainActivity with the raw title, message and uri,
                    // marked as coming from a notification. Type "system005" also carries the
                    // order id and order type, with null replaced by an empty string.
                    intent = new Intent(context, MainActivity.class);
                    intent.putExtra("formNotification", true);
                    intent.putExtra("message", notificationMessage);
                    intent.putExtra("uri", notificationUri);
                    intent.putExtra("title", notificationTitle);
                    intent.putExtra("from", "");
                    intent.putExtra("notificationId","");
                    intent.putExtra("packetId","");
                    if (TextUtils.equals("system005",imMessageNotificationData.getMsg_type())){
                        intent.putExtra("orderId",imMessageNotificationData.getOrderId()==null?"":imMessageNotificationData.getOrderId());
                        intent.putExtra("orderType",imMessageNotificationData.getOrderType()==null?"":imMessageNotificationData.getOrderType());
                    }
                    Date date = new Date();
                    // Date.getYear counts from 1900 and getMonth from 0, hence the offsets. %2d
                    // pads with a space, not a zero, so month 3 becomes " 3".
                    String createTime = String.format("%4d-%2d-%2d %2d:%2d:%2d",date.getYear() + 1900,date.getMonth() + 1,date.getDate(),date.getHours(),date.getMinutes(),date.getSeconds());
                    intent.putExtra("createTime",createTime);
                    // If MainActivity is already in the task, the activities above it are cleared
                    // when the notification is tapped.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                String channelId = "yihudaojia";
                final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // On Android O and later, the notification is built on channel "yihudaojia". Older
                // versions use NotificationCompat with no channel but with the bundled remind
                // sound and an explicit timestamp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Notification.Builder builder = new Notification.Builder(context, channelId)
                                .setContentTitle("医护到家")
                                .setContentText(notificationMessage)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                        // The VdsAgent calls before and after receive exactly the arguments of the
                        // getActivity call between them. Keep all three in step if the request
                        // code or flags change.
                        VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification that
                        // targets the same activity reuses the existing PendingIntent and replaces
                        // its extras, instead of creating a new one.
                        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, pi);
                        Notification notification1 = builder
                                .setContentIntent(pi)
                                .setAutoCancel(true)
                                .build();
                        // Notification id 1 is reused, so each new message replaces the one still
                        // showing rather than stacking.
                        manager.notify(1, notification1);
                        VdsAgent.onNotify(manager, 1, notification1);
                    }
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    VdsAgent.onPendingIntentGetActivityShortBefore(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    VdsAgent.onPendingIntentGetActivityShortAfter(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, pi);
                    builder.setContentIntent(pi);
                    builder.setContentTitle("医护到家");
                    builder.setWhen(System.currentTimeMillis());
                    builder.setContentText(notificationMessage);
                    builder.setAutoCancel(true);
                    // The sound is addressed by resource id through an android.resource URI, so it
                    // needs no file on disk.
                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.remind);
                    builder.setSound(uri);
                    Notification compatNotification = builder.build();
                    manager.notify(1, compatNotification);
                    VdsAgent.onNotify(manager, 1, compatNotification);
                }

                try {
                    // The badge count is read from "unreadMessages" in the uri object. It parses
                    // when the value's text is a plain integer such as "5". A malformed uri or
                    // count is caught below and leaves the badge as it was.
                    HashMap notification2
                            = new Gson().fromJson(notificationUri, HashMap.class);
                    if (notification2.get("unreadMessages") != null) {
                        ShortcutBadger.applyCount(context, Integer.parseInt(notification2.get("unreadMessages").toString()));
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // In the foreground, no system notification is shown. The same fields, plus a
            // timestamp, go into a "show_alert" intent that is wrapped in a ShowAlertEvnet and
            // posted to EventBus; the intent is neither started nor broadcast here.
            Intent intent = new Intent("show_alert");
            intent.putExtra("message", notificationMessage);
            intent.putExtra("formNotification", true);
            intent.putExtra("uri", notificationUri);
            intent.putExtra("title", notificationTitle);
            intent.putExtra("from", "");
            intent.putExtra("notificationId", "");
            intent.putExtra("packetId", "");
            Date date = new Date();
            String createTime = String.format("%4d-%2d-%2d %2d:%2d:%2d",date.getYear() + 1900,date.getMonth() + 1,date.getDate(),date.getHours(),date.getMinutes(),date.getSeconds());
            intent.putExtra("createTime", createTime);
            EventBus.getDefault().post(new ShowAlertEvnet(intent));
        }
    }

    /**
     * On a notification open or button click, cancels the notification whose id the SDK passes as
     * "pushNotifyId". An id of 0 means none was given, and nothing is cancelled. Every event is
     * then passed on to the superclass.
     */
    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = bundle.getInt("pushNotifyId", 0);
            Log.i(TAG, "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        bundle.getString("pushMsg");
        super.onEvent(context, event, bundle);
    }

    /**
     * Reports the push connection state as an ACTION_UPDATEUI broadcast with type 2, which
     * listeners tell apart from the type 1 token broadcast.
     */
    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.i(TAG, "Push连接状态为:" + pushState);
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATEUI);
        intent.putExtra("type", 2);
        intent.putExtra("pushState", pushState);
        context.sendBroadcast(intent);
    }

}
