package com.sylevo.cp365.util.VphoneUtil;

import android.content.Context;

/**
 * The signed-in chat user, and lookups of other chat users on the chat server.
 */
public class UserInfoUtil {
    public static final String API_GET_FRIEND_INFO = "getFriendInfo";

    public static UserInfoVO userInfo = new UserInfoVO();

    /**
     * Asks the chat server for the account of friendId; the listener gets a UserInfoVO or the
     * failure.
     */
    public static void getFriendInfo(String appId, String friendId, Context context, ResponseListener listener) {
        RequestParams params = new RequestParams(appId);
        params.put(RequestParams.FRIEND_ID, friendId);
        WhisperDataPrivoder.executeNetworkApi(API_GET_FRIEND_INFO, params, listener);
    }
}
