/*
 * Models a chat conversation and its messages. Conversation is a summary record whose msgItems
 * list starts empty, and MsgItem is a Serializable per-message record carrying sender, room,
 * media, state and flag fields. Most fields are public and also have accessors, so assigning a
 * field directly skips the small rules some setters and getters add. Those rules cover content and
 * url ignoring the literal string "null", getMsgState never returning null or empty, and
 * getPackageId creating and storing an id the first time it is read while empty.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public long conversationId;
	public MsgType currentMsgType;
	/**
	 * Starts as an empty list. getMsgItems returns this same list, not a copy, so callers' edits
	 * show up here; setMsgItems can replace it with any list, including null.
	 */
	private List<MsgItem> msgItems = new ArrayList<MsgItem>();
	public String recipentUid;
	public String date;
	public boolean readStatus;
	public String snippet;
	/**
	 * Set on its own; nothing here keeps it equal to msgItems.size().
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

	public List<MsgItem> getMsgItems() {
		return msgItems;
	}

	public void setMsgItems(List<MsgItem> msgItems) {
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

public enum ConversationType implements Serializable {
		NORMAL, PRIVATE
		// private conversation
	}

/**
 * Being a static nested class, it serializes without a reference to an enclosing Conversation.
 */
public static class MsgItem implements Serializable {

	/**
	 * Changing this value makes data serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	
	/**
	 * Starts at -1, as conversionId does, so an id that was never set differs from a real id of 0.
	 */
	public long msgItemId = -1;

	/**
	 * content of the msg_item
	 */
	
	public String content = "";
	/**
	 * the id of the conversion it belongs to
	 */
	public long conversionId = -1;
	/**
	 * the message's type
	 */
	public MsgType type;


	public String recipienttUId;

	/**
	 * the message send date
	 */
	public String date;
	/**
	 * the message is read or not
	 */
	public boolean isRead;

	public String userId;

	public String userName;

	public String roomId;

	public String roomName;

	/**
	 * A new item starts with receiveState 1. sentState is left at 0, which equals
	 * SENT_STATE_FAILED, so sentStateToString reports "Failed" until a state is set.
	 */
	public int receiveState = 1;
	
	public static final int SENT_STATE_FAILED = 0;
	public static final int SENT_STATE_SUCCESS = 1;
	public static final int SENT_STATE_PENDING = 2;
	
	public int sentState;
	
	/**
	 * Maps the three known codes to labels and anything else to "N/a": 2 gives "Pending" and 5
	 * gives "N/a".
	 */
	public static String sentStateToString(int sentState) {
		String strState = "N/a";
		switch (sentState) {
		case SENT_STATE_FAILED:
			strState = "Failed";
			break;
		case SENT_STATE_PENDING:
			strState = "Pending";
			break;
		case SENT_STATE_SUCCESS:
			strState = "Success";
			break;
		default:
			break;
		}
		return strState;
	}
	
	private boolean isIgnoreStatus = false;
	
	private boolean isFriendReadMYMsg = false;
	
	private boolean isReadFriendMsg = false;
	

	private String url="";

	private String duration = "";

	private String resLocalPath = "";

	private String packageId = "";
	

	private boolean isOfflineMsg = false;
	
	private String msgState = "0";
	
	private String to = "";
	
	private String money = "";
	
	private String extra = "";
	
	private String length = "";
	
	
	
	public void setFriendReadMyMsg(boolean isFriendReadMYMsg){
		this.isFriendReadMYMsg = isFriendReadMYMsg;
	}
	
	public boolean isFriendReadMyMsg(){
		return this.isFriendReadMYMsg;
	}
	
	public void setReadFriendMsg(boolean isReadFriendMsg){
		this.isReadFriendMsg = isReadFriendMsg;
	}
	
	public boolean isReadFriendMsg(){
		return this.isReadFriendMsg;
	}

	/**
	 * @param recipienttUId
	 *            the recipienttUId to set
	 */
	public void setRecipienttUId(String recipienttUId) {
		this.recipienttUId = recipienttUId;
	}

	/**
	 * @return the recipienttUId
	 */
	public String getRecipienttUId() {
		return recipienttUId;
	}

	


	public String getContent() {
		return content;
	}

	public long getConversionId() {
		return conversionId;
	}


	public String getDate() {
		return date;
	}


	public long getMsgItemId() {
		return msgItemId;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setContent(String content) {
		// Only the exact lowercase string "null" is dropped, leaving the old content in place. A
		// null reference passes the check, because "null".equals(null) is false, and is stored.
		if (!"null".equals(content)) {
			this.content = content;
		}	
	}

	public void setConversionId(long conversionId) {
		this.conversionId = conversionId;
	}

	public void setDate(String date) {
		this.date = date;
	}


	public void setMsgItemId(long msgItemId) {
		this.msgItemId = msgItemId;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setReceiveState(int receiveState) {
		this.receiveState = receiveState;
	}

	public int getReceiveState() {
		return receiveState;
	}

	public int getSentState() {
		return sentState;
	}

	public void setSentState(int sentState) {
		this.sentState = sentState;
	}

	public boolean isIgnoreStatus() {
		return isIgnoreStatus;
	}

	public void setIgnoreStatus(boolean isIgnoreStatus) {
		this.isIgnoreStatus = isIgnoreStatus;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// Same filter as setContent: the text "null" keeps the previous url, while a null
		// reference replaces it.
		if (!"null".equals(url)) {
			this.url = url;
		}
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public MsgType getType() {
		return type;
	}

	public void setType(MsgType type) {
		this.type = type;
	}

	public String getResLocalPath() {
		return resLocalPath;
	}

	public void setResLocalPath(String resLocalPath) {
		this.resLocalPath = resLocalPath;
	}

	/**
	 * Lazy creation: when packageId is null or empty it takes the value of
	 * VICMessageUtil.nextPackageId() and stores it, so repeated calls return the same id. Calling
	 * setPackageId("") makes the next read generate a fresh one.
	 */
	public String getPackageId() {
		if(TextUtils.isEmpty(packageId)){
			packageId = VICMessageUtil.nextPackageId();
		}
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public boolean isOfflineMsg() {
		return isOfflineMsg;
	}

	public void setOfflineMsg(boolean isOfflineMsg) {
		this.isOfflineMsg = isOfflineMsg;
	}

	public String getMsgState() {
		// Null or empty maps to "0", the field's initial value, so callers never see null here
		// even after setMsgState(null).
		return TextUtils.isEmpty(msgState)? "0":msgState;
	}

	public void setMsgState(String msgState) {
		this.msgState = msgState;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}


	public static final String NORMAL = "0";

	public static final String BURN_AFFTER_READING = "1";



}
}
