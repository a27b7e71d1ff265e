/*
 * Handles Xiaomi push callbacks for registration, notification arrival and notification clicks. A
 * successful registration keeps the regId, sets the alias "userClient" and saves a non-empty regId
 * with the application object. An arriving notification's JSON content is reduced to title,
 * message and uri and handed to the six-argument startClientActivity, which posts a
 * ShowAlertEvnet. A click goes to the two-argument startClientActivity, which opens ChatActivity
 * or MainActivity from the uri's data. Both overloads first check isAppAlive against a hard-coded
 * package name; if no process matches, they only bring up that package's launch activity.
 */
package com.sylevo.cp365.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.IMMessageNotificationData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.network.PushAsyncTask;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.tim.ChatActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TzMiPushReceiver extends PushMessageReceiver {

    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;


    /**
     * Pass-through messages are only recorded and logged. Their content is not parsed or shown.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Topic takes precedence over alias: mAlias is updated only when the message has no topic.
        // The same rule repeats in each message callback.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.i("mipush", "透传消息");
    }

    /**
     * 点击消息通知栏消息处理
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Reports the click to VdsAgent with this receiver, the context and the message before any
        // other handling.
        VdsAgent.onXiaoMiMessageClick(this, context, message);
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.i("mipush", "点击消息通知栏显示消息");
        startClientActivity(context, message);
    }

    /**
     * Runs when the SDK delivers a notification. The content becomes an in-app alert rather than
     * opening a screen.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        VdsAgent.onXiaoMiMessageArrived(this, context, message);
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Log.i("mipush", "收到通知消息应用在前台不用显示通知");
        // Empty content is ignored. A missing "title", "message" or "uri" key is passed on as an
        // empty string.
        if (!TextUtils.isEmpty(message.getContent())) {
            HashMap notification
                    = new Gson().fromJson(message.getContent(), HashMap.class);
            String notificationTitle = notification.get("title") == null ? "" : notification.get("title").toString();
            String notificationMessage = notification.get("message") == null ? "" : notification.get("message").toString();
            String notificationUri = notification.get("uri") == null ? "" : notification.get("uri").toString();
            Log.d("mipush", "notificationTitle=" + notificationTitle);
            Log.d("mipush", "notificationMessage=" + notificationMessage);
            Log.d("mipush", "notificationUri=" + notificationUri);
            // The id and from arguments are passed as empty strings.
            startClientActivity(context, "", "", notificationTitle, notificationMessage, notificationUri);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("tzmipushutils", "onCommandResult is called. " + message.toString());
        message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
    }

    /**
     * Only the "register" command with result code 0 is handled; the first command argument is
     * then taken as the regId. Other commands and failed results change nothing.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("tzmipushutils", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command) && message.getResultCode() == 0) {
            mRegId = cmdArg1;
            // Sets the alias "userClient" for this device, with no category argument, on every
            // successful registration and before the regId is saved.
            MiPushClient.setAlias(context, "userClient", null);
            if (!TextUtils.isEmpty(mRegId)){
                CaiboApp.getInstance().savePushDeviceRegId(mRegId);
            }
        }
    }

    /**
     * Scans ActivityManager's running-process list in order and returns true at the first process
     * whose name equals packageName exactly. Otherwise it returns false.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcesses.size(); i++) {
            if (appProcesses.get(i).processName.equals(packageName)) {
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

    /**
     * Opens the screen a tapped notification points at. The content must be a JSON object; if it
     * is not, or it has no "uri" key, MainActivity opens with no extras. Every start uses
     * FLAG_ACTIVITY_NEW_TASK because the context here belongs to a receiver, not an activity.
     */
    public void startClientActivity(Context context, MiPushMessage message) {
        if (isAppAlive(context, "com.sylevo.o2o.health_care.demander")) {
            Log.i("NotificationReceiver", "the app process is alive");
            HashMap notification
                    = new Gson().fromJson(message.getContent(), HashMap.class);
            if (notification == null || notification.get("uri") == null) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            // The uri value is itself JSON. It is parsed into IMMessageNotificationData to get the
            // push code, message type and sender. A non-empty push code starts a background
            // PushAsyncTask.
            IMMessageNotificationData imMessageNotificationData = new Gson().fromJson(notification.get("uri").toString(),IMMessageNotificationData.class);
            if (!TextUtils.isEmpty(imMessageNotificationData.getPushCode())) {
                PushAsyncTask pushAsyncTask = new PushAsyncTask();
                pushAsyncTask.execute(imMessageNotificationData.getPushCode());
            }
            // As in the Huawei receiver, "system013" saves the sender as the current Nurse, with
            // order type "5" and an empty order id, plus the head-picture and name settings, then
            // opens ChatActivity for that sender.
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
                Intent intent = new Intent(context, ChatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("identify", imMessageNotificationData.getSendUserId());
                intent.putExtra("type", 1);
                intent.putExtra("chatType", "1");
                context.startActivity(intent);
            } else {
                // Title and message fall back to an empty string, while uri is non-null here
                // because of the check above.
                String notificationTitle = notification.get("title") == null ? "" : notification.get("title").toString();
                String notificationMessage = notification.get("message") == null ? "" : notification.get("message").toString();
                String notificationUri = notification.get("uri").toString();
                Log.d("mipush", "notificationTitle=" + notificationTitle);
                Log.d("mipush", "notificationMessage=" + notificationMessage);
                Log.d("mipush", "notificationUri=" + notificationUri);
                //点击跳转到MainActivity

                Intent intent = new Intent(context, MainActivity.class);
                // Unlike the Huawei path, this intent carries no notificationId, packetId or
                // createTime extras and has no FLAG_ACTIVITY_CLEAR_TOP. Type "system005" still
                // adds the order id and type, with null replaced by an empty string.
                intent.putExtra("message", notificationMessage);
                intent.putExtra("formNotification", true);
                intent.putExtra("uri", notificationUri);
                intent.putExtra("title", notificationTitle);
                intent.putExtra("from", "");
                if (TextUtils.equals("system005",imMessageNotificationData.getMsg_type())){
                    intent.putExtra("orderId",imMessageNotificationData.getOrderId()==null?"":imMessageNotificationData.getOrderId());
                    intent.putExtra("orderType",imMessageNotificationData.getOrderType()==null?"":imMessageNotificationData.getOrderType());
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            Log.i("NotificationReceiver", "the app process is dead");
            // With no matching process, the message content is ignored. Only the package's launch
            // activity is started, with its task reset if needed.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.sylevo.o2o.health_care.demander");
            launch.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK
                    |  Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }

    /**
     * Shows an arriving notification inside the running app by posting a ShowAlertEvnet that wraps
     * a "show_alert" intent. "formNotification" is false here, while the Huawei foreground path
     * sets it to true. If the process is not running, the alert is dropped and the app is launched
     * instead.
     */
    public void startClientActivity(Context context, String id, String from, String title, String message, String uri) {
        if (isAppAlive(context, "com.sylevo.o2o.health_care.demander")) {
            Intent intent = new Intent("show_alert");
            intent.putExtra("message", message);
            intent.putExtra("formNotification", false);
            intent.putExtra("uri", uri);
            intent.putExtra("title", title);
            intent.putExtra("from", "");
            intent.putExtra("notificationId", id);
            intent.putExtra("packetId", "");
            Date date = new Date();
            // This builds the same space-padded timestamp as the Huawei receiver: the year is
            // offset by 1900 and the month by 1.
            String createTime = String.format("%4d-%2d-%2d %2d:%2d:%2d",date.getYear() + 1900,date.getMonth() + 1,date.getDate(),date.getHours(),date.getMinutes(),date.getSeconds());
            intent.putExtra("createTime", createTime);
            EventBus.getDefault().post(new ShowAlertEvnet(intent));
        } else {
            Log.i("NotificationReceiver", "the app process is dead");
            Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.sylevo.o2o.health_care.demander");
            launch.setFlags(  Intent.FLAG_ACTIVITY_NEW_TASK
                    |  Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }
}
