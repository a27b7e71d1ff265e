/*
 * Worker thread that creates a reward message from the nurse's name and the amount returned by
 * RewardActivity. It stores the message, sends it with the order id, and then posts what 120 so it
 * appears in the list. Here the send comes before the UI update, so the bubble shows only after
 * sendMessage returns. A null result from createRewardMessage skips every step.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Message;
import android.util.Base64;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.provider.DaoFactory;
import com.sylevo.cp365.util.VphoneUtil.Conversation;
import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.VICMessageUtil;

class NewSingleChatActivity$24 extends Thread {
    final NewSingleChatActivity activity;
    final String userName;
    final String reward;

    NewSingleChatActivity$24(NewSingleChatActivity activity, String userName, String reward) {
        super();
        this.activity = activity;
        this.userName = userName;
        this.reward = reward;
    }

    @Override
    public void run() {
        super.run();
        MsgItem item =
            VICMessageUtil.createRewardMessage(userName, reward);
        if (item != null) {
            //storage message into database
            String uid =
                new String(Base64.decode(activity.userInfo.getUserid(), Base64.DEFAULT));
            item.setRecipienttUId(uid);
            item.setConversionId(activity.conversationId);
            ChatRecordDao dao =
                (ChatRecordDao) DaoFactory.getDao(CaiboApp.getInstance(),
                    DaoFactory.DaoType.CHAT_RECORD_DAO);
            Conversation.MsgItem storageItem = dao.saveMsgItem(item);
            // Keeps later messages in the conversation the saved item belongs to.
            activity.conversationId = storageItem.getConversionId();
            //send message
            item.setExtra(activity.nurse.getOrderId());
            VICMessageUtil.sendMessage(item, activity.userInfo);
            //updating ui
            Message msg = activity.handler.obtainMessage();
            msg.what = 120;
            msg.obj = item;
            msg.sendToTarget();
        }
    }
}
