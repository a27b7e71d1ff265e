/*
 * Callback interface for message events: a new incoming item, a receipt for one sequence id, and a
 * read-status change for a list of friends.
 */
package com.sylevo.cp365.util.VphoneUtil;

import java.util.List;

public interface OnMessageChangedListener {
	/**
	 * 收到一条新消息
	 */
	void onNewIncomingMessage(Conversation.MsgItem item);
	
	/**
	 * 收到消息回执
	 * @param seqid 消息序列号
	 */
	void onMessageReceipt(String seqid, boolean isReceipt);
	
	/**
	 * 收到消息更新(未读变已读)
	 */
	void onMessageReadStatusChanged(List<String> toFriend, boolean conversationReadStatus);
}
