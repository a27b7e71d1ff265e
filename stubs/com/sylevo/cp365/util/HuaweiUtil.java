// Stand-in for the app's Huawei ID sign-in helper on the Huawei account service, which can't be had
// here: a sign-in is always cancelled, so the handler gets no message 10000 (signed in, with a
// "UserInfo" extra).
package com.sylevo.cp365.util;

import android.app.Activity;
import android.os.Handler;

import java.io.Serializable;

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
