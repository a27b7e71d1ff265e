/*
 * Worker thread that sends one picked or captured image. It builds an image message from the local
 * path. When that yields an item, it stores the item and posts what 120 so the bubble appears at
 * once. It then uploads the file through uploadImage, which blocks this thread until the server
 * replies and sends the message when the reply carries a URL. A null item ends the thread with
 * nothing stored or shown.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Message;
import android.util.Base64;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.provider.DaoFactory;
import com.sylevo.cp365.util.VphoneUtil.Conversation;
import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.VICFileStorage;
import com.sylevo.cp365.util.VphoneUtil.VICMessageUtil;

class NewSingleChatActivity$22 extends Thread {
    final NewSingleChatActivity activity;
    final String imagePath;

    NewSingleChatActivity$22(NewSingleChatActivity activity, String imagePath) {
        super();
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        super.run();
        MsgItem item =
            VICMessageUtil.createImageMessage(imagePath, true);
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
            // Adopts the saved item's conversation id so the next message joins the same
            // conversation.
            activity.conversationId = storageItem.getConversionId();
            //updating ui
            Message msg = activity.handler.obtainMessage();
            msg.what = 120;
            msg.obj = item;
            msg.sendToTarget();
            //upload and send
            VICFileStorage.FileSysParam param = new VICFileStorage.FileSysParam();
            // These parameters go into the multipart request that uploadImage builds.
            param.putParamValue("type", "chat");
            param.putParamValue("localpaths", imagePath);
            activity.uploadImage(param, item);
        }
    }
}
