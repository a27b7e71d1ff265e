/*
 * Pull-to-refresh listener that loads older history. It takes the first item in msgItems that is
 * not a time line and uses its date as the cutoff for loadHistory. A list that is empty or holds
 * only time lines just stops the spinner.
 */
package com.sylevo.cp365.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.MsgType;

class NewSingleChatActivity$6 implements SwipeRefreshLayout.OnRefreshListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$6(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onRefresh() {

        // first item that is not a time line
        MsgItem firstMsgItem = null;
        for (MsgItem item : activity.msgItems) {
            if (item.getType() != MsgType.TIME_LINE) {
                firstMsgItem = item;
                break;
            }
        }
        if (firstMsgItem != null) {
            String date = firstMsgItem.getDate();
            NewSingleChatActivity.loadHistory(activity, activity.conversationId, date);
        } else {
            // There is nothing to page from, so the spinner stops here; in the other branch the
            // history result stops it.
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
