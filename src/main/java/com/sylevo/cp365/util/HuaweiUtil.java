package com.sylevo.cp365.util;

import android.app.Activity;
import android.os.Handler;

import java.io.Serializable;

/**
 * Huawei ID sign-in. The Huawei account service can't be had here, so a sign-in is always
 * cancelled: the handler gets no message 10000 (signed in, with a "UserInfo" extra).
 */
public class HuaweiUtil {
    private static Handler mHandler;

    public static class UserInfo implements Serializable {
        public String userID;
    }

    public static void initSDK(Activity activity, Handler handler) {
        mHandler = handler;
    }

    public static void login() {
    }

    public static void logout() {
        mHandler = null;
    }
}
