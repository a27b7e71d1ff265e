/*
 * A string-to-string map of request parameters, keyed by the wire names declared here as
 * constants. Construction seeds three default entries: fmt=json, v=2.2 and os=android. Callers
 * then put further entries under these constant keys, and can strip the three defaults again with
 * removeDefaltParams before the map is sent.
 */
package com.sylevo.cp365.util.VphoneUtil;

import java.util.HashMap;

/**
 *	业务请求核心参数管理
 */
public final class RequestParams extends HashMap<String, String> {
	/**
	 * HashMap is Serializable, so a fixed id keeps the serialized form stable when fields of this
	 * class change.
	 */
	private static final long	serialVersionUID	= 3693700342564975575L;
	private static final String	API_KEY				= "key";
	private static final String	FORMAT				= "fmt";
	/**
	 * Key for the API version entry; the constructor sets it to API_VERSION.
	 */
	public static final String	VERSION				= "v";
	public static final String	OS_FAMILY			= "os_family";
	public static final String	USE_ID				= "userid";
	public static final String	LANGUAGE			= "lang";
	public static final String	TEL_NUM				= "tel";
	public static final String	MAIL				= "mail";
	public static final String	PASSWORD			= "password";
	public static final String	VERFICODE			= "verificode";
	public static final String	EXPIRE				= "expire";
	public static final String	IMEI				= "imei";
	public static final String	NICK_NAME			= "nickname";
	public static final String	LOCATION			= "location";
	public static final String	AVATAR_MIDDLE		= "avatarMiddle";
	public static final String	AVATAR_SMALL		= "avatarSmall";
	/**
	 * Holds the same key text as AVATAR_MIDDLE, so putting under either name writes one shared map
	 * entry; SMALL_AVATAR below pairs with AVATAR_SMALL the same way.
	 */
	public static final String	MIDDLE_AVATAR		= "avatarMiddle";
	public static final String	SMALL_AVATAR		= "avatarSmall";
	public static final String	BIG_AVATAR			= "big_avatar";
	public static final String	VC					= "vc";
	public static final String	VIC_ID				= "vicid";
	public static final String	UID					= "uid";
	public static final String	DISTRICT			= "district";
	public static final String	BIRTHDAY			= "birthday";
	public static final String	SIGNATURE			= "signature";
	public static final String	SEX					= "sex";
	public static final String	PHONE_LIST			= "phonelist";
	public static final String	USER_IDS			= "userIds";
	public static final String	FRIEND_IDS			= "frds";
	public static final String	FRI_ID				= "frdId";
	public static final String	BE_ADDED_FRI		= "beAddedFriendByAddrBookFlag";
	public static final String	NOTE_NAME			= "noteName";
	public static final String	USER_NICK_NAME		= "nickName";
	public static final String	USER_AVATAR			= "avatar";
	public static final String	OLD_PASS_WORD		= "oldpassword";
	public static final String	NEW_PASS_WORD		= "newpassword";
	public static final String	KEY_LAST_SYNC_FRIENDS_TIME = "last_sn";
	public static final String	SOURCE_FROM			= "sourcefrom";
	public static final String	PERMISSION			= "permission";
	/**
	 * Same text as NOTE_NAME, so both names address a single entry.
	 */
	public static final String	FRD_NOTE_NAME		= "noteName";
	public static final String	FRDID				= "fid";
	public static final String	COUNT				= "count";
	public static final String	SMALL_PICTURE		= "tinypicture";
	public static final String	MIDDLE_PICTURE		= "smallpicture";
	public static final String	PICTURE				= "picture";
	public static final String	FORMER				= "former";
	public static final String	FORMERPUBLICTIME	= "formerpublictime";
	public static final String	FORMERLOCATION		= "formerlocation";
	public static final String	FORMERNICKNAME		= "formernickname";
	public static final String	FORMERCONTENT		= "formercontent";
	public static final String	FORMERUSERID		= "formeruserid";
	/**
	 * The KEY_FORMER_* names repeat the texts of the FORMER* names above, so each pair maps to the
	 * same entry and the later put wins.
	 */
	public static final String	KEY_FORMER_PUBLICTIME = "formerpublictime";
	public static final String	KEY_FORMER_LOCATION	= "formerlocation";
	public static final String	KEY_FORMER_NICKNAME	= "formernickname";
	public static final String	KEY_FORMER_CONTENT	= "formercontent";
	public static final String	KEY_FORMER_USERID	= "formeruserid";
	public static final String	CONTENT				= "content";
	public static final String	CLUB_ID				= "clubid";
	public static final String	SINCEID				= "sinceid";
	public static final String	MAXID				= "maxid";
	public static final String	COMMENT				= "comment";
	public static final String	ELITE				= "elite";
	public static final String	MAIL_PASSWORD		= "emailpassword";
	public static final String	CLIENT_VERSION		= "clientversion";
	public static final String	COMMUNITY_IDS		= "communityids";
	public static final String	COMMUNITY_BG_SIZE	= "backgroundsize";
	public static final String	PROTOCAL_TYPE		= "protocaltype";
	/**
	 * A value to store under PROTOCAL_TYPE, not a key.
	 */
	public static final String	PROTOCAL_TYPE_VALUE	= "2";
	public static final String	KEY_PRI_SPACE_PWD	= "privateboxpw";
	public static final String	ACCOUNT				= "account";
	public static final String	ACCESS_TOKEN		= "accesstoken";
	/**
	 * Same text as SOURCE_FROM, so both names write one entry.
	 */
	public static final String	SOURCERROM			= "sourcefrom";
	public static final String	SOMEONEID			= "someoneid";
	/**
	 * A value (a page size of ten given as text), not a key.
	 */
	public static final String	PAGE_SIZE_VALUE		= "10";
	// ============== 业务依赖对象名定义========================== //
	public static final String	FEEDID				= "feedid";
	// ============== 业务依赖对象名定义========================== //

	// ======== 不同URL请求区分定义 ================== ；
	public static final String	API_VERSION			= "2.2";
	public static final String	NEW_API_VERION		= "2.2";
	/**
	 * Key text "version", a separate entry from VERSION's "v"; both can be present in one map.
	 */
	public static final String	API_NEW_VERSION		= "version";
	// ======== 不同URL请求区分定义 ================== ；
	public static final String	API_VERSION_2		= "2.2";
	public static final String	API_VERSION_2_2		= "2.2";
	/**
	 * The only version constant here whose value is not "2.2".
	 */
	public static final String	API_VERSION_2_3		= "2.3";
	public static final String	OS					= "os";
	public static final String	OS_ANDROID			= "android";
	// ========== 社区=======================
	public static final String	COUNTRY_CODE		= "countrycode";
	public static final String	KEY_PAGE			= "page";
	public static final String	KEY_NUM				= "num";
	public static final String	KEY_COLLECTS		= "collects";
	public static final String	KEY_COLLECT_TYPE	= "collecttype";
	public static final String	KEY_LAST_COLLECT_TIME = "lastcollecttime";
	public static final String	KEY_STRANGER_IDS	= "strangerids";
	public static final String	KEY_COLLECTION_ID	= "collectid";
	public static final String	AUTO_FRI_FLAG		= "autoFriendByAddrBookFlag";

	/**
	 * A value rather than a key name.
	 */
	public static final String	APP_TYPE			= "VIC";

	public static final String	TYPE				= "type";
	public static final String	NETWORK				= "network";
	/**
	 * Same text as TYPE, so a message type and a plain type cannot both be held in one map.
	 */
	public static final String	KEY_MESSAGE_TYPE	= "type";
	public static final String	KEY_NOTITY_NETWORK_STATUS_FLAG = "flag";
	public static final String	SESSION_KEY			= "sessionkey";
	public static final String	KEY_CALLEEIDS		= "calleeids";
	public static final String	KEY_GROUP_DOMAIN	= "groupdomain";
	public static final String	KEY_GROUP_ID		= "groupid";
	public static final String	KEY_CALLEE_DOMAINS	= "calleedomains";
	public static final String	TRANSMIT_USERID		= "transmituserid";
	public static final String	ADD_FRI_REQUEST_MSG	= "message";
	/**
	 * "frdid" differs from FRI_ID's "frdId" only in letter case; HashMap keys are case-sensitive,
	 * so these are two distinct entries.
	 */
	public static final String	FRIEND_ID			= "frdid";
	public static final String	NEW_USER_AVATAR		= "newAvatar";

	public static final String	KEY_WORD			= "keyword";

	/**
	 * Values for the fmt entry; the constructor picks JSON.
	 */
	public interface ResultFormat {
		String	JSON	= "json";
		String	XML		= "xml";
	}

	/**
	 * Every instance starts with the three default entries already present.
	 */
	public RequestParams(String apiKey) {
		initParams(apiKey);
	}

	/**
	 * 初始化参数
	 */
	private void initParams(String apiKey) {
		// Plain puts: a later put under FORMAT, VERSION or OS by a caller replaces these defaults.
		put(FORMAT, ResultFormat.JSON);
		put(VERSION, API_VERSION);
		put(OS, OS_ANDROID);
	}

	/**
	 * 移除公共的3个参数 fmt、v、os
	 */
	public final void removeDefaltParams() {
		// Removing a key that is absent has no effect, so calling this twice is harmless.
		remove(FORMAT);
		remove(VERSION);
		remove(OS);
	}

	@Override
	public final void clear() {
		// Drops every entry, including the three defaults, and does not restore them; put them
		// back yourself if the request needs them.
		super.clear();
	}

	// =========================社区 BEGIN=============================//
	public static final String	LANGUAGE_CN	= "CN";
	public static final String	LANGUAGE_EN	= "EN";
	// =========================社区 END=============================//
}
