/*
 * Worker thread that stores and sends the typed text as a message, then asks the UI handler to
 * show it. It saves the message through the chat record DAO first and adopts the conversation id
 * of the saved item. It then attaches the logged-in user name and the order id to that stored item
 * and sends it. Finally it posts what 120 with the item.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.provider.DaoFactory;
import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.VICMessageUtil;
import com.sylevo.o2o.health_care.demander.R;

class NewSingleChatActivity$15$1 extends Thread {
    final NewSingleChatActivity$15 listener;

    NewSingleChatActivity$15$1(NewSingleChatActivity$15 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        ChatRecordDao dao =
            (ChatRecordDao) DaoFactory.getDao(CaiboApp.getInstance(), DaoFactory.DaoType.CHAT_RECORD_DAO);
        MsgItem item =
            VICMessageUtil.createTextMessage(
                listener.activity.chatText.getText().toString().trim());
        // The friend's user id is held Base64-encoded; decoding gives the recipient id, turned
        // into a string with the platform default charset.
        String uid =
            new String(Base64.decode(listener.activity.userInfo.getUserid(), Base64.DEFAULT));
        item.setRecipienttUId(uid);
        item.setConversionId(listener.activity.conversationId);
        MsgItem storageItem = dao.saveMsgItem(item);
        // Taking the id from the saved item means later sends reuse the conversation the DAO filed
        // this one under.
        listener.activity.conversationId = storageItem.getConversionId();
        // Falls back to an empty string when no user name is stored in the default preferences.
        String currLogUserName =
            PreferenceManager
                .getDefaultSharedPreferences(listener.activity).getString(
                listener.activity.getString(R.string.pref_username_key),
                "");
        storageItem.setUserId(currLogUserName);
        storageItem.setExtra(listener.activity.nurse.getOrderId());
        VICMessageUtil.sendMessage(storageItem, listener.activity.userInfo);
        //updating ui
        Message msg = listener.activity.handler.obtainMessage();
        // The item travels in msg.obj; the handler appends it to msgItems and clears the input
        // field.
        msg.what = 120;
        msg.obj = storageItem;
        msg.sendToTarget();
    }
}
