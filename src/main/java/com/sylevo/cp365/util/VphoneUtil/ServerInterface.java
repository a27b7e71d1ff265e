/*
 * Maps server endpoint names to base addresses and HTTP methods, sends the request, and parses the
 * JSON reply into a ResponseResult. A caller uses request(), which first adds the version
 * parameter through setApiVersion. It then lets getResponseByApi pick the base address and the
 * GET, POST or body POST, checks for status 200, unzips a gzip body, reads it with toString and
 * parses it with Gson into the class that getJsonClassByApi picks. The static COMMUNITY_API list,
 * filled once at class load, steers both the version parameter and the address choice.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

public final class ServerInterface {
	
	private static   final String TAG = "ServerInterface";

	/**
	 * Apart from the community feeds, this is the only endpoint that goes out without the v=2.3
	 * parameter, and it has its own base address.
	 */
	public static final String API_CONFERENCECALL = "conferencecall/rpc/conferenceCall";

	public static final String API_REGISTER_SETPASSWORD = "setpassword";

	public static final String API_LOGIN_BY_EMAIL = "loginByEmail";
	
	public static final String API_START_CLIENT = "startClient";

	public static final String API_VERIFY_PASSWORD = "verifyEmailPassword";
	
	public static final String API_GET_PIN_FOR_CHANGE_NUM = "getPINForChangingNumber";
	
	public static final String API_VERIFY_PIN_FOR_CHANGE_NUM = "verifyPINForChangingNumber";
	
	public static final String API_VERIFY_PIN_CODE="verifyUserPIN";
	
	public static final String API_GET_PIN = "getPIN";
	
	/**
	 * 更新用户信息（用户名和邮箱）
	 */
	public static final String API_UPDATE_USERINFO ="/rest/2.3/user/updateUserInfo";
	public static final String API_VERIFY_VIC_PWD = "verifyVicPW";
	
	public static final String API_MODIFY_PRIVATE_BOXPW = "modifyPrivateBoxPW";
	
	public static final String API_LOGOUT = "logout";
	
	public static final String API_ALTER_PASSWORD = "alterPassword";
	
	public static final String API_SETPASSWORD = "setPassword";
	
	public static final String API_MODIFY_USERINFO = "modifyUserInfo";
	
	/**
	 * 获取朋友列表
	 */
	public static final String API_GET_FRIENDS = "getFriendList";
	
	public static final String API_GET_FRI_NETWORK_STATUS = "getFriendsNetworkStatus";
	
	public static final String API_SYNC_USER_VERSION_DATA = "syncUserVersionData";
	
	/**
	 * 根据通讯录获取朋友
	 */
	public static final String API_GET_FRI_BY_ADDRESS_BOOK = "getFrdbyAddrbook";
	
	/**
	 * 根据手机号搜索朋友
	 */
	public static final String API_SEARCH_FRI_BY_MOBILE_PHONE = "searchUserByMobilephone";
	
	/**
	 * 根据关键字搜索朋友
	 */
	public static final String API_SEARCH_FRI_BY_KEYWORD = "searchUserByKeyword";
	
	/**
	 * 获取朋友更新列表
	 */
	public static final String API_SYNC_FRIENDS = "getFrdUpdatedStatus";
	
	public static final String API_REGISTER_USER = "registerUserInfo";
	
	
	/**
	 * 设置隐私密码
	 */
	public static final String API_SET_PRIVATE_BOX_PWD = "setPrivateBoxPW";
	
    public static final String API_UNBING_MAIL = "unBingMail";
	
	public static final String API_BIND_MAIL = "bingMail";
	
	public static final String API_GET_STRANGERS = "/rest/2.3/user/strangers";
	
	public static final String API_ADD_FRIEND = "addFriend";
	
	public static final String API_NEW_UPDATE_AVATAR = "/rest/2.3/user/updateAvatar";
	
	public static final String API_UPDATE_AVATAR = "notifyUpdateUserAvatar";
	
	public static final String API_DELETE_USER = "deleteUser";
	
	public static final String API_COLLECT_MESSAGE = "collects";
	
	public static final String API_DELETE_COLLECT_MESSAGES = "deleteCollect";
	
	public static final String API_GET_COLLECT_MESSAGES = "getCollects";
	
	public static final String API_ADD_CLOSEFRIEND = "updateFriendClose";
	
	public static final String API_CANCEL_CLOSEFRIEND = "updateFriendCommon";
	
	public static final String API_ADD_OR_CANSEL_CLOSEFRIEND = "addPrivateFriend";
	
	public static final String API_UPDATA_NOTIFY_NETSTATUS = "updateNotifyNetStatus";
	
	public static final String API_GET_STRRANGER_BY_USERID="getStrangerByUserid";
	
	public static final String API_GET_USER_SINA_TOKEN = "getUserSinaWeiboInfo";
	public static final String API_SYNC_USER_SINA_INFO = "synUserSinaWeiboInfo";
	public static final String API_REMOVE_SYNC_SINA = "deleteUserSinaWeiboInfo";
	
	public static final String API_GET_RECOMMEND_FRD = "/rest/2.3/friend/cofriend/list";
	
	/**
	 * 取消黑名单
	 */
	public static final String API_CANCEL_BLACK_RELATION = "/rest/2.3/friend/permit";
	
	/**
	 * 拉黑
	 */
	public static final String API_BAN_FRIEND = "/rest/2.3/friend/ban";
	
	/**
	 * 获取黑名单列表
	 */
	public static final String API_GET_BLACK_LIST="/rest/2.3/friend/blacklist";
	
	/**
	 * 共同好友列表
	 */
	public static final String API_MUTUAL_FRIEND = "listCofriendOfUser";
	
	public static final String API_UPDATA_DEVICE_INFO = "updateDeviceInfo";
	
	/**
	 * 忽略好友
	 */
	public static final String API_IGNORE_FRIEND = "ignoreFriend";
	
	/**
	 * 检测最新版本更新信息
	 */
	public static final String API_CHECK_LATEST_APP_INFO = "checkLastestAppInfo";
	
	
	/************************************朋友圈接口******************************/
	
	/**
	 * 获取用户所有朋友圈
	 */
	public static final String API_GET_COMMUNITIES = "getCommunities";
	
	/**
	 * 获取朋友圈活动列表
	 */
	public static final String API_GET_COMMUNITY_EVENT = "getActivity";
	
	/**
	 * 获取个人发表的feeds
	 */
	public static final String API_GET_USER_FEEDS = "getUserFeeds";
	
	/**
	 * 获取我或者密友的feeds
	 */
	public static final String API_GET_MYANDCLOSEFRIEND_FEEDS = "getMyAndCloseFriendsFeeds";
	
	/**
	 * 获取所有公开的feeds
	 */
	public static final String API_GLOBAL_FEEDS = "getGlobalFeeds";
	
	/**
	 * 获取某人的feeds
	 */
	public static final String API_GET_SOMEONE_FEEDS = "getSomeoneFeeds";
	
	/**
	 * 获取feed的详细内容
	 */
	public static final String API_GET_FEED_DETAIL = "getFeedDetail";
	
	/**
	 * 评论feed
	 */
	public static final String API_COMMENT_FEED = "commentFeed";
	
	/**
	 * 删除feed
	 */
	public static final String API_DELETE_MY_FEED = "deleteFeed";
	
	/**
	 * 关注朋友圈
	 */
	public static final String API_FOLLOW_COMMUNITY = "followCommunities";
	
	/**
	 * 获取所有推荐的feeds
	 */
	public static final String API_GET_ELITE_FEEDS = "getEliteFeeds";
	
	/**
	 * 发贴
	 */
	public static final String API_POST_FEED = "postFeed";
	
	/**
	 * 赞feed
	 */
	public static final String API_LIKE_FEED = "likeFeed";
	
	/**
	 * 删掉赞
	 */
	public static final String API_DELETE_LIKE = "deleteLike";
	
	/**
	 * 转发feed
	 */
	public static final String API_TRANSMIT_FEED = "transmitFeed";
	
	/**
	 * 授权
	 */
	public static final String API_ENTITLE="/rest/2.3/friend/entitle";
	
	/**
	 * 授权
	 */
	public static final String API_ENTITLE_FRD="/rest/2.3/friend/entitle";
	
	public static final String API_GET_FRI_NETWORK_STANDARDS = "getFriendsNetworkStandards";
	
	public static final String API_UPDATE_NETWORK_STANDARDS = "updateNetworkStandard";
	
	public static final String API_DELETE_FRIEND = "deleteFriend";
	
	/*****************************************************************************************************/
	
	/*********************************俱乐部接口************************/
	/**
	 * 获取群俱乐部列表
	 */
	
	public static final String API_CLUB_LIST = "/rest/2.0/club/list";
	
	public static final String API_CLUB_MEMBER_LIST ="/rest/2.0/club/member/list";
	
	public static final String API_CLUB_ACTIVITY_LIST = "/rest/2.0/club/activity/list";
	
	public static final String API_CLUB_NOTIFICATION_LIST = "/rest/2.0/club/notification/list";
	
	public static final String API_CLUB_ALBUM_DETAIL = "/rest/2.0/club/album/detail";
	
	public static final String API_CLUB_ALBUM_COMMENTS_LIST  = "/rest/2.0/club/album/comments/list";
	
	public static final String API_CLUB_MEMBER_ISPUSH = "/rest/2.0/club/member/isPush";
	
	public static final String API_CLUB_ALBUM_LIST = "/rest/2.0/club/album/list";
	
	public static final String API_CLUB_MYPOST_LIST = "/rest/2.0/club/mypost/list";
	
	public static final String API_CLUB_DETAIL = "/rest/2.0/club/detail";
	
	public static final String API_CLUB_RECOMMENDCOVERS = "/rest/2.0/club/recommendCovers";
	
	/******************************************************************/
	
	public static final String API_LOGIN="VPhoneLogin";
	
	/**
	 * 放进向社区发请求的中
	 */
	private static List<String> COMMUNITY_API = new ArrayList<String>();
	
	//基于HTTP协议请求的接口
	public static List<String> HTTP_API = null;
	//基于rest协议请求的接口
	public static List<String> REST_API = null;

	/**
	 * Used only to parse replies in request; the disabled HTML escaping matters only when
	 * serializing, which this class does not do.
	 */
	private Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
	/**
	 * Performs the actual GET and POST calls that getResponseByApi chooses; each ServerInterface
	 * instance has its own helper.
	 */
	private NetworkHelper mHelper = new NetworkHelper();

	static {
		// Endpoints in COMMUNITY_API are sent to the bbs address and skip the version parameter;
		// List.contains compares with equals, so a name must match exactly to count as a member.
		COMMUNITY_API.add(API_GET_COMMUNITIES);
		COMMUNITY_API.add(API_GET_COMMUNITY_EVENT);
		COMMUNITY_API.add(API_GET_USER_FEEDS);
		COMMUNITY_API.add(API_GET_MYANDCLOSEFRIEND_FEEDS);
		COMMUNITY_API.add(API_GLOBAL_FEEDS);
		COMMUNITY_API.add(API_GET_SOMEONE_FEEDS);
		COMMUNITY_API.add(API_GET_FEED_DETAIL);
		COMMUNITY_API.add(API_COMMENT_FEED);
		COMMUNITY_API.add(API_GET_ELITE_FEEDS);
		COMMUNITY_API.add(API_POST_FEED);
		COMMUNITY_API.add(API_LIKE_FEED);
		COMMUNITY_API.add(API_DELETE_LIKE);
		COMMUNITY_API.add(API_TRANSMIT_FEED);
		COMMUNITY_API.add(API_DELETE_MY_FEED);

		HTTP_API = new ArrayList<String>();
		HTTP_API.add(API_GET_FEED_DETAIL);
		HTTP_API.add(API_GET_COMMUNITIES);
		HTTP_API.add(API_GET_USER_FEEDS);
		HTTP_API.add(API_GLOBAL_FEEDS);
		HTTP_API.add(API_GET_COMMUNITY_EVENT);
		HTTP_API.add(API_GET_ELITE_FEEDS);
		HTTP_API.add(API_CLUB_RECOMMENDCOVERS);
		HTTP_API.add(API_GET_FRI_NETWORK_STATUS);
		HTTP_API.add(API_CONFERENCECALL);

		// REST_API holds every /rest/ path except API_CLUB_RECOMMENDCOVERS, which is kept in
		// HTTP_API instead; API_ENTITLE_FRD has the same string as API_ENTITLE, so it counts as
		// listed too.
		REST_API = new ArrayList<String>();
		REST_API.add(API_UPDATE_USERINFO);
		REST_API.add(API_GET_RECOMMEND_FRD);
		REST_API.add(API_BAN_FRIEND);
		REST_API.add(API_CANCEL_BLACK_RELATION);
		REST_API.add(API_GET_BLACK_LIST);
		REST_API.add(API_ENTITLE);
		REST_API.add(API_NEW_UPDATE_AVATAR);
		REST_API.add(API_CLUB_LIST);
		REST_API.add(API_CLUB_MEMBER_LIST);
		REST_API.add(API_CLUB_ACTIVITY_LIST);
		REST_API.add(API_CLUB_NOTIFICATION_LIST);
		REST_API.add(API_CLUB_ALBUM_DETAIL);
		REST_API.add(API_CLUB_ALBUM_COMMENTS_LIST);
		REST_API.add(API_CLUB_MEMBER_ISPUSH);
		REST_API.add(API_CLUB_ALBUM_LIST);
		REST_API.add(API_CLUB_MYPOST_LIST);
		REST_API.add(API_CLUB_DETAIL);
		REST_API.add(API_GET_STRANGERS);
	}

	/**
	 * 获取接口返回对应的返回结构体
	 * 
	 * @param api
	 * @return 需要解析返回值对应的Class
	 */
	public static Class<? extends ResponseResult> getJsonClassByApi(String api) {
		// Only the friend-info endpoint has its own reply class; every other name returns null,
		// and request then parses into plain ResponseResult.
		if (UserInfoUtil.API_GET_FRIEND_INFO.equals(api)) {
			return UserInfoVO.class;
		}
		return null;
	}

	/**
	 * Returns the raw reply for one endpoint, or null when NetworkHelper throws NetworkException
	 * or UnsupportedEncodingException, since both are caught here and not rethrown. The URL is the
	 * chosen base address followed by apiName, and the branches are tested in order, so an
	 * endpoint takes the first one that matches.
	 */
	private HttpResponse getResponseByApi(String localServerPort, String apiName, RequestParams params) {
		HttpResponse response = null;
		String URI;
		try {
			// Default base address, kept unless a later branch swaps it; the black list, the
			// recommended-friend and stranger queries, and any endpoint not named below stay on
			// it.
			URI= ServerAddressManager.getDefaultVICWebAddr(apiName);
			// These five endpoints go through performNewVersionPost; because equals is used, a
			// name with extra text such as a query string falls through to the later branches.
			if (apiName.equals(API_BAN_FRIEND) || apiName.equals(API_CANCEL_BLACK_RELATION)
					|| apiName.equals(API_ENTITLE) || apiName.equals(API_NEW_UPDATE_AVATAR)||apiName.equals(API_UPDATE_USERINFO)) {
				response = mHelper.performNewVersionPost(URI + apiName, apiName, params);
			} else {
				// Club endpoints are matched with contains, so a name with a suffix still matches:
				// "/rest/2.0/club/detail?id=1" matches API_CLUB_DETAIL. API_CLUB_MEMBER_ISPUSH
				// contains none of these paths, which is why it reaches the body POST branch
				// further down.
				if (apiName.equals(API_GET_BLACK_LIST)
						|| apiName.contains(API_CLUB_LIST)
						|| apiName.contains(API_CLUB_MEMBER_LIST)
						|| apiName.contains(API_CLUB_ACTIVITY_LIST)
						|| apiName.contains(API_CLUB_NOTIFICATION_LIST)
						|| apiName.contains(API_CLUB_ALBUM_DETAIL)
						|| apiName.contains(API_CLUB_ALBUM_COMMENTS_LIST)
						|| apiName.contains(API_CLUB_ALBUM_LIST)
						|| apiName.contains(API_CLUB_MYPOST_LIST)
						|| apiName.contains(API_CLUB_DETAIL)
						|| apiName.contains(API_CLUB_RECOMMENDCOVERS)) {
					// 如果请求的url为俱乐部的接口，使用俱乐部地址；黑名单仍用默认地址
					if(!API_GET_BLACK_LIST.equals(apiName)){
						URI = ServerAddressManager.getClubWebAddress(apiName);	
					}	
					response = mHelper.performGet(URI + apiName, params);
				} else if(apiName.equals(API_GET_RECOMMEND_FRD)){					
					// frdId is appended to the URL as a query value and also stays in params,
					// unlike strangerids below.
					String frdId = params.get("frdId");
					URI = URI + apiName+"?frdId="+frdId;
					response = mHelper.performGet(URI, params);
				}else if(API_GET_STRANGERS.equals(apiName)){
					String strangerIds = params.get("strangerids");
					// strangerids is taken out of params and sent in the URL under the key
					// strangerIds, so the key spelling differs between caller and server.
					params.remove("strangerids");
					URI = URI + apiName+"?strangerIds="+strangerIds;
					response = mHelper.performGet(URI, params);
				} else {
					// The club push setting is the only endpoint sent through postBody, to the
					// club address.
					if (apiName.contains(API_CLUB_MEMBER_ISPUSH)) { // 获取俱乐部是否通知，此接口
																	// 为post
						URI = ServerAddressManager.getClubWebAddress(apiName);
						response = mHelper.postBody(URI + apiName, params);
					} else {
						// The remaining endpoints are GETs; community feeds, the conference call
						// and the two network status endpoints each swap in their own base
						// address, and everything else keeps the default.
						if (COMMUNITY_API.contains(apiName)) {
							URI = ServerAddressManager.getBbsWebAddress(apiName);
						}else if(API_CONFERENCECALL.equals(apiName)){
							URI =ServerAddressManager.getConfCallAddress(apiName);
						}else if(API_GET_FRI_NETWORK_STATUS.equals(apiName) 
								|| API_UPDATE_NETWORK_STANDARDS.equals(apiName)){
							URI = ServerAddressManager.getNetStatusAddress(apiName);
						}
						response = mHelper.performGet(URI + apiName, params);
					}
				}
			}
		} catch (NetworkException e) {
			// Failures are logged and turned into a null reply, so request returns null instead of
			// throwing.
			response = null;
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			response = null;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * 设置接口版本号
	 * 
	 * @param apiName
	 * @param params
	 */
	private void setApiVersion(String apiName, RequestParams params) {
		// Every endpoint except the community feeds and the conference call gets v=2.3 added to
		// the caller's RequestParams; this must happen before getResponseByApi so the value is
		// sent.
		if (!COMMUNITY_API.contains(apiName)&&!API_CONFERENCECALL.equals(apiName)) {
			params.put("v", "2.3");
		}
	}

	/**
	 * 向服务端发起http请求。 该方法不应该在主线程执行。
	 * 
	 * @param apiName
	 *            接口名
	 * @param params
	 *            参数
	 * @return 接口返回的解析出来的结构体
	 * @throws NetworkException
	 *             网络异常
	 */
	public final ResponseResult request(String apiName, RequestParams params) throws NetworkException {
		ResponseResult RespStr = null;
		InputStream bufferedInputStream = null;
		setApiVersion(apiName, params);
		// A null response means the call failed inside getResponseByApi; all parsing is then
		// skipped and null is returned.
		HttpResponse response = getResponseByApi("", apiName, params);
		HttpEntity entity = null;

		if (response != null) {

			entity = response.getEntity();
			StatusLine statusLine = response.getStatusLine();

			// Any status other than 200 becomes a NetworkException carrying the code and reason,
			// before the body is read.
			if (HttpStatus.SC_OK != statusLine.getStatusCode()) {
				throw new NetworkException(statusLine.getStatusCode(), statusLine.getReasonPhrase());
			}

			if (entity != null) {
				try {
					InputStream inputStream = entity.getContent();

					final Header header = response.getFirstHeader("Content-Encoding");
					// The check ignores case, so "GZIP" also triggers unzipping; any other or
					// missing Content-Encoding reads the stream unchanged.
					if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
						bufferedInputStream = new GZIPInputStream(new BufferedInputStream(inputStream));
					} else {
						bufferedInputStream = inputStream;
					}
					String responsBody = toString(bufferedInputStream, "UTF-8");
					System.out.print(responsBody);
					// An empty body yields an empty ResponseResult rather than null; the finally
					// block still runs on this return.
					if (TextUtils.isEmpty(responsBody)) {
						RespStr = new ResponseResult();
						return RespStr;
					}

					Class<? extends ResponseResult> jsonClass = getJsonClassByApi(apiName);
					// Parses into the endpoint's own class when one is registered, otherwise into
					// ResponseResult; any read or parse failure is rethrown as NetworkException.
					RespStr = mGson.fromJson(responsBody, jsonClass != null ? jsonClass : ResponseResult.class);
				} catch (Exception e) {
					throw new NetworkException(e);
				} finally {
						try {
							if(entity != null){
								// The entity is consumed whether parsing succeeded or not; an
								// IOException here is ignored so it cannot replace the result or
								// the exception already thrown.
								entity.consumeContent();
								entity = null;
							}
						} catch (IOException e) {
						}
				}
			}
		}

		// Null when there was no response or no entity.
		return RespStr;
	}

	/**
	 * Reads the whole stream line by line and joins the lines with no separator, so line breaks
	 * are dropped: "a\nb" gives "ab". A read error is logged and the text read so far is returned.
	 * Closing the reader also closes the given stream.
	 */
	public final String toString(InputStream is, String charsetName) {
		StringBuilder sb = new StringBuilder();
		String line = null;
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(is, charsetName));

			line = reader.readLine();
			// Reading stops at end of stream; empty lines are kept as empty text.
			while (line != null) {
				sb.append(line);
				line = reader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();
	}
}
