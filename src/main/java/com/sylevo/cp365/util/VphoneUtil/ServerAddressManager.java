/*
 * Builds base request addresses for web, file and conference services from static domain fields,
 * falling back to a default domain whenever a field is null or empty. Each address method picks
 * the scheme from ServerInterface.HTTP_API, appends a domain and a service subpath, and adds "/"
 * when the given url does not start with one. The url itself is never appended, so callers join
 * the returned prefix with it. The default VIC root can be replaced by a system property, and REST
 * urls get "/" in place of "/api". All state is static and shared by every caller.
 */
package com.sylevo.cp365.util.VphoneUtil;

import android.text.TextUtils;

/**
 * 所有接口服务名称管理类
 */
@SuppressWarnings("unused")
public class ServerAddressManager {

	private static final String	HTTP_SCHEMA				= "http://";
	private static final String	HTTPS_SCHEMA			= "https://";
	// ======== 默认子路径 ================== ；
	private static final String	DEFAULT_SUBPATH_REST	= "/";
	private static final String	DEFAULT_SUBPATH			= "/api";
	// ======== 默认子路径 ================== ；
	private static final String	CLUB_SUB_PAHT			= "";
	// ======== VPHONE域名 ====================== ；
	private static String		sipDomain;
	/**
	 * Domain fields left null or empty make the matching getters below fall back to a default
	 * domain.
	 */
	private static String		clubSipDomain;
	private static String		chatFsDomain;
	private static String		clubFsDomain;
	private static String		bbsFsDomain;
	private static String		avatarFsDomain			= "fs.example";
	private static String		clubWebDomain;
	private static String		bbsWebDomain;
	private static String		netstatDomain;
	private static String		confCallDomain;
	private static String		defualtVicWebDomain		= "login.example";
	/**
	 * Static initializers run in textual order, so this copies avatarFsDomain's value at class
	 * load; a later change to avatarFsDomain does not reach this field.
	 */
	private static String		defualtVicFSDomain		= avatarFsDomain;

	// ============普通业务接口=========================//
	/**
	 * 获取SIP域名
	 * 
	 * @return
	 */
	private static String getSipDomain() {
		return sipDomain;
	}

	/**
	 * 获取CLUB域名
	 * 
	 * @return
	 */
	public static String getClubSipDomain() {
		TextUtils.isEmpty(clubSipDomain);
		// No default is substituted here; string concatenation renders a null clubSipDomain as
		// "null", which gives "@null:443".
		return "@" + clubSipDomain + ":443";
	}

	/**
	 * 获取聊天文件域名
	 * 
	 * @return
	 */
	public static String getChatFsDomain() {
		// TextUtils.isEmpty is true for both null and "", so either case falls back to the default
		// file domain.
		if (TextUtils.isEmpty(chatFsDomain))
			return getDefaultFsDomain();
		return chatFsDomain;
	}

	/**
	 * 获取头像文件服务器域名
	 * 
	 * @return
	 */
	private static String getAvatarFsDomain() {
		return avatarFsDomain;
	}

	/**
	 * 获取群文件里域名
	 * 
	 * @return
	 */
	public static String getClubFsDomain() {
		if (TextUtils.isEmpty(clubFsDomain))
			return getDefaultFsDomain();
		return clubFsDomain;
	}

	/**
	 * 获取CLUB域名
	 * 
	 * @return
	 */
	private static String getClubWebDomain() {
		if (TextUtils.isEmpty(clubWebDomain))
			return getDefualtVicWebDomainess();
		return clubWebDomain;
	}

	/**
	 * 获取帖子域名
	 * 
	 * @return
	 */
	public static String getBbsFsDomain() {
		if (TextUtils.isEmpty(bbsFsDomain))
			return getDefaultFsDomain();
		return bbsFsDomain;
	}

	/**
	 * 获取社区域名
	 * 
	 * @return
	 */
	private static String getBbsWebDomain() {
		if (TextUtils.isEmpty(bbsWebDomain))
			return getDefualtVicWebDomainess();
		return bbsWebDomain;
	}
	
	/**
	 * 获取默认文件服务域名
	 * @return
	 */
	public static String getDefaultFsDomain() {
		return defualtVicFSDomain;
	}
	
	/**
	 * 获取默认VIC Web服务器域名
	 * @return
	 */
	private static String getDefualtVicWebDomainess() {
		return defualtVicWebDomain;
	}

	/**
	 * 获取围坐域名
	 * 
	 * @return
	 */
	private static String getNetstatDomain() {
		if (TextUtils.isEmpty(netstatDomain))
			return getDefualtVicWebDomainess();
		return netstatDomain;
	}

	/**
	 * 获取会议服务域名
	 * 
	 * @return
	 */
	private static String getConfCallDomain() {
		if (TextUtils.isEmpty(confCallDomain))
			return getDefualtVicWebDomainess();
		return confCallDomain;
	}

	/**
	 * 获取http 和 https协议头
	 * 
	 * @param url
	 * @return
	 */
	private static String getSchema(String url) {
		// Yields http only for urls that ServerInterface.HTTP_API contains; any other url gets
		// https.
		boolean httpsSchema = isHttpsApi(url);
		if (httpsSchema) {
			return HTTPS_SCHEMA;
		} else {
			return HTTP_SCHEMA;
		}

	}

	/**
	 * 判断是否是HTTPS
	 * 
	 * @param url
	 * @return
	 */
	private static boolean isHttpsApi(String url) {
		if (ServerInterface.HTTP_API.contains(url)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 判断是否是REST API
	 * 
	 * @param url
	 * @return
	 */
	private static boolean isRestApi(String url) {
		// Membership in ServerInterface.REST_API decides whether getDefaultVICWebAddr uses "/" or
		// "/api".
		if (ServerInterface.REST_API.contains(url)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取社区API请求地址
	 *
	 * @param url
	 * @return
	 */
	public static String getBbsWebAddress(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		String schmea = getSchema(url);
		stringBuilder.append(schmea).append(getBbsWebDomain()).append(DEFAULT_SUBPATH);
		if (!url.startsWith("/")) {
			stringBuilder.append("/");
		}
		return stringBuilder.toString();
	}

	/**
	 * 获取群组API请求地址
	 * 
	 * @param url
	 * @return
	 */
	public static String getClubWebAddress(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		String schmea = getSchema(url);
		// No "/api" subpath here, unlike the bbs and net-status addresses.
		stringBuilder.append(schmea).append(getClubWebDomain());
		if (!url.startsWith("/")) {
			stringBuilder.append("/");
		}
		return stringBuilder.toString();
	}

	/**
	 * 获取围坐API请求地址
	 * 
	 * @param url
	 * @return
	 */
	public static String getNetStatusAddress(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		String schmea = getSchema(url);
		stringBuilder.append(schmea).append(getNetstatDomain()).append(DEFAULT_SUBPATH);
		if (!url.startsWith("/")) {
			stringBuilder.append("/");
		}
		return stringBuilder.toString();
	}

	/**
	 * 获取会议服务地址
	 * 
	 * @param url
	 * @return
	 */
	public static String getConfCallAddress(String url) {
		StringBuilder stringBuilder = new StringBuilder();
		String schmea = getSchema(url);
		// The conference prefix carries port 8080 and no "/api" subpath.
		stringBuilder.append(schmea).append(getConfCallDomain()).append(":8080");
		if (!url.startsWith("/")) {
			stringBuilder.append("/");
		}
		return stringBuilder.toString();
	}

	/**
	 * Setting that points the default VIC web server at this machine ("http://127.0.0.1:port");
	 * unset, the scheme and domain above are used.
	 */
	public static final String HOST_PROPERTY = "cp365.chat.url";

	private static String getDefaultVICWebRoot(String url) {
		String host = System.getProperty(HOST_PROPERTY);
		return host != null ? host : getSchema(url) + getDefualtVicWebDomainess();
	}

	/**
	 * 获取默认VIC Web地址
	 *
	 * @param url
	 * @return
	 */
	public static String getDefaultVICWebAddr(String url) {
		String schmea = getSchema(url);
		boolean isRest = isRestApi(url);
		
		final String result;
		if (isRest) {
			// The REST branch ignores whether url starts with "/" and always ends the root with
			// "/".
			result = getDefaultVICWebRoot(url) + DEFAULT_SUBPATH_REST;
		} else {
			StringBuilder stringBuilder = new StringBuilder();
			// For url "x" with the property unset this gives scheme + default web domain +
			// "/api/"; for url "/x" it stops at "/api".
			stringBuilder.append(getDefaultVICWebRoot(url)).append(DEFAULT_SUBPATH);
			if (!url.startsWith("/")) {
				stringBuilder.append("/");
			}
			result = stringBuilder.toString();
		}
		
		return result;
	}
}
