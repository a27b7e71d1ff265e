/*
 * Worker thread for pull-to-refresh that asks the DAO for the given conversation's messages
 * relative to a date. It posts the results to the main thread, where they are prepended to the
 * list, so the database query stays off the main thread.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.util.VphoneUtil.Conversation;

import java.util.List;

class NewSingleChatActivity$26 extends Thread {
    final NewSingleChatActivity activity;
    final long conversionId;
    final ChatRecordDao dao;
    final String date;

    NewSingleChatActivity$26(NewSingleChatActivity activity, ChatRecordDao dao,
                             long conversionId, String date) {
        super();
        this.activity = activity;
        this.dao = dao;
        this.conversionId = conversionId;
        this.date = date;
    }

    @Override
    public void run() {
        super.run();
        // The date is that of the oldest non-time-line item, chosen in the refresh listener.
        final List<Conversation.MsgItem> items = dao.getMsgItems(conversionId, date);
        activity.handler.post(new NewSingleChatActivity$26$1(this, items));
    }
}
