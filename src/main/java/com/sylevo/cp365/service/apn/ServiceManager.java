package com.sylevo.cp365.service.apn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Starts and stops the push NotificationService for the signed-in user.
 */
public class ServiceManager {
    private static final String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);
    public static final String SHARED_PREFERENCE_NAME = "client_preferences";

    private Context context;
    private SharedPreferences sharedPrefs;

    public ServiceManager(Context context) {
        this.context = context;
        this.sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void startService(String userId, String nickName) {
        sharedPrefs.edit().putString("XMPP_USERNAME", userId).putString("XMPP_NICKNAME", nickName).apply();
        context.startService(new Intent(context, NotificationService.class));
    }

    public void stopService() {
        sharedPrefs.edit().remove("XMPP_USERNAME").remove("XMPP_NICKNAME").apply();
        context.stopService(new Intent(context, NotificationService.class));
    }

    /**
     * Receipt of a handled push; the push server is out of reach, so it is only logged.
     */
    public void feedBack(String packetId, String from) {
        Log.d(LOGTAG, "feedBack " + packetId + " " + from);
    }
}
