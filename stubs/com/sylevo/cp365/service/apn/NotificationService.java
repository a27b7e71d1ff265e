// Stand-in for the background service of the app's own push channel. The push server is out of
// reach here, so it holds no connection and delivers nothing by itself; pushes reach the app
// through its receivers.
package com.sylevo.cp365.service.apn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NotificationService extends Service {
    private static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOGTAG, "onStartCommand " + (intent == null ? "" : intent.getAction()));
        return START_NOT_STICKY;
    }
}
