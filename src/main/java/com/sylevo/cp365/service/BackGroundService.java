/*
 * An unbound background service. On creation it starts the app's check-new work and the step
 * detector. On Android O and later, each start command registers a minimum-importance notification
 * channel and promotes the service to the foreground with a notification on that channel. When
 * destroyed, the service starts itself again.
 */
package com.sylevo.cp365.service;

import com.sylevo.cp365.service.step.StepDetector;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.LogUtils;

/**
 * 后台service
 */

public class BackGroundService extends Service {
    public static final String TAG = LogUtils.makeLogTag(BackGroundService.class);

    public BackGroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null means clients cannot bind.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so these two start once per instance and not on
        // every startService call.
        CaiboApp.getInstance().startCheckNew();
        StepDetector.start(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        LogUtils.LOGD(TAG, "onStartCommand");
        //要兼容8.0和所有版本
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A service started with startForegroundService, as onDestroy does on O and later, must
        // call startForeground soon after. Re-creating the channel with the same id on each start
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String appName = getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel("my_background_01",appName, NotificationManager.IMPORTANCE_MIN);
            manager.createNotificationChannel(channel);
            // The notification id must be non-zero for startForeground, and the channel id here
            // must match the one created above.
            startForeground(1, new Notification.Builder(this)
                    .setContentTitle(appName)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId("my_background_01")
                    .build());
        }
        // Asks the system to recreate the service after it is killed, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LOGD(TAG, "onDestroy");
        // Restarts itself on destroy, using startForegroundService on O and later, which depends
        // on the startForeground call in onStartCommand.
        Intent intent = new Intent(this, BackGroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

    }
}
