// Stand-in for the Tencent IM (V2TIM) SDK entry point; the real SDK talks to Tencent's servers
// through native code. Here everything stays on this device: initSDK reports a connection,
// login(userID, userSig) succeeds for any user, and the message manager keeps each one-to-one
// conversation in memory (see V2TIMMessageManager). No message arrives from anyone else.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private final List<V2TIMSDKListener> listeners = new ArrayList<V2TIMSDKListener>();
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        for (V2TIMSDKListener listener : new ArrayList<V2TIMSDKListener>(listeners)) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void unInitSDK() {
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        listeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }
}
