/*
 * Callback for the friend-info request. On a response it stores the result as userInfo, then
 * either closes the screen when no user id came back or starts loading the stored conversation.
 * onFailure has an empty body.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.util.VphoneUtil.ResponseListener;
import com.sylevo.cp365.util.VphoneUtil.ResponseResult;
import com.sylevo.cp365.util.VphoneUtil.UserInfoVO;

class NewSingleChatActivity$2$1 implements ResponseListener {
    final NewSingleChatActivity$2 loader;

    NewSingleChatActivity$2$1(NewSingleChatActivity$2 loader) {
        this.loader = loader;
    }

    @Override public void onFailure(int i, String s) {

    }

    @Override public void onResponse(ResponseResult responseResult) {
        loader.activity.userInfo = (UserInfoVO) responseResult;
        // loadConversation decodes this id, so the id has to be present before loadMessages is
        // called.
        if (loader.activity.userInfo.getUserid() == null) {
            loader.activity.finish();
        } else {
            NewSingleChatActivity.loadMessages(loader.activity);
        }
    }
}
