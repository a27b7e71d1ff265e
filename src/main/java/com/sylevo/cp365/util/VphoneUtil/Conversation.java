package com.sylevo.cp365.util.VphoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation row. The fields are public and also have accessors, so either path changes the
 * same state.
 */
public class Conversation {

	public long conversationId;
	public MsgType currentMsgType;
	/**
	 * Starts as an empty list, so getMsgItems() is non-null until setMsgItems(null) is called.
	 */
	private List<Conversation$MsgItem> msgItems = new ArrayList<Conversation$MsgItem>();
	public String recipentUid;
	public String date;
	public boolean readStatus;
	public String snippet;
	/**
	 * Set on its own; it is not kept in step with msgItems.size().
	 */
	public int msgCount;// current conversion's msg number
	private String msgStatus;

	public long getConversationId() {
		return conversationId;
	}

	public void setConversationId(long conversationId) {
		this.conversationId = conversationId;
	}

	public MsgType getCurrentMsgType() {
		return currentMsgType;
	}

	public void setCurrentMsgType(MsgType currentMsgType) {
		this.currentMsgType = currentMsgType;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public List<Conversation$MsgItem> getMsgItems() {
		return msgItems;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setMsgItems(List<Conversation$MsgItem> msgItems) {
		this.msgItems = msgItems;
	}

	public String getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(String msgStatus) {
		this.msgStatus = msgStatus;
	}

	public String getRecipentUid() {
		return recipentUid;
	}

	public void setRecipentUid(String recipentUid) {
		this.recipentUid = recipentUid;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public boolean isReadStatus() {
		return readStatus;
	}

	public void setReadStatus(boolean readStatus) {
		this.readStatus = readStatus;
	}
}
