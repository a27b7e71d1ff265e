/*
 * Worker thread that turns a finished recording into a voice message. It builds the message from
 * the file path and duration, stores it and adopts the returned conversation id. It then posts
 * what 120 so the list shows the message, and starts an upload whose listener sends the message
 * once the server returns a URL. Unlike the image path, sending happens in that callback rather
 * than on this thread. When no message can be created, nothing is stored, shown or uploaded.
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

class NewSingleChatActivity$23 extends Thread {
    final NewSingleChatActivity activity;
    final long audioDuration;
    final String audioPath;

    NewSingleChatActivity$23(NewSingleChatActivity activity, String audioPath,
                             long audioDuration) {
        super();
        this.activity = activity;
        this.audioPath = audioPath;
        this.audioDuration = audioDuration;
    }

    @Override
    public void run() {
        super.run();
        MsgItem item =
            VICMessageUtil.createAudioMessage(audioPath, audioDuration);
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
            activity.conversationId = storageItem.getConversionId();
            //updating ui
            Message msg = activity.handler.obtainMessage();
            msg.what = 120;
            // msg.obj is item, the object passed to the DAO; the upload callback below later
            // changes this same object.
            msg.obj = item;
            msg.sendToTarget();
            //upload and send
            final VICFileStorage.FileSysParam param = new VICFileStorage.FileSysParam();
            param.putParamValue("type", "chat");
            param.putParamValue("localpaths", audioPath);
            // Returns at once; completion or failure is reported to the listener built from this
            // thread and item.
            VICFileStorage.upLoadResouse(activity.getApplicationContext(), param,
                new NewSingleChatActivity$23$1(this, item));
        }
    }
}
