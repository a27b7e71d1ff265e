/*
 * Builds the notification used for playback controls. createForeNotification first makes sure the
 * channel exists. It then builds a silent, high-priority notification whose whole body is the
 * caller's RemoteViews.
 */
package com.sylevo.cp365.ui.activity.community.handle;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sylevo.cp365.R;

public class MusicNotifacattonHandle {

    //----------------------------------------播控通知栏----------------------------------------------//
    private static void createChannel(Context context, String channelId, CharSequence name, String description) {
        // Notification channels exist only from API 26; on older versions nothing is created, and
        // the builder's priority and visibility settings apply instead. Creating a channel whose
        // id already exists does not change its importance, so calling this on every build keeps
        // the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);//声音
            channel.enableLights(false);//闪灯
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);//去掉角标
            //在锁屏界面显示通知，公开
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription(description);
            //创建渠道
            NotificationManager notificationManager =  context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    public static Notification createForeNotification(Context context, String channelId, CharSequence name, String description, RemoteViews remoteViews) {
        createChannel(context, channelId, name, description);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setSmallIcon(R.mipmap.ic_launcher)
                .setContent(remoteViews).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(Uri.EMPTY).setDefaults(0)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return builder.build();
    }

}
