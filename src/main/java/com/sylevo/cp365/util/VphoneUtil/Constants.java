/*
 * Collects the app's shared keys and codes: intent-extra and preference key strings, request and
 * result codes, menu item ids, paging and image settings, weibo settings and database names.
 * String and int fields declared static final are compile-time constants, which Java copies into
 * every class that reads them, so changing a value means recompiling every user. The SEX_ fields
 * and USERID_OF_UPDATE_FRIEND are not final and act as mutable state shared across the whole
 * process.
 */
package com.sylevo.cp365.util.VphoneUtil;

public class Constants {

    public final static String AUTHTOKEN_TYPE = "com.linxun.mobile.contact";

    public final static String ACCOUNT_TYPE = "com.linxun.mobile.contact";

    public final static String VER_MARKET_360 = "360Market";

    public static final String COMMUNITY_MSG_USER_ID = "community_msg_user_id";

    public static final String IS_RETURN_TO_CHATRECORD_HISTORY = "return_to_chatRecord_history";

    public static final String CONFERENCE_CALL_PREFIX = "g";

    public static final String PUBLISH_MESSAGE_TYPE_TAG = "type";
    public static final String PUBLISH_MESSAGE_PICS_TAG = "pics";
    public static final String PUBLISH_MESSAGE_NEWS_TAG = "news";
    public static final String PUBLISH_MESSAGE_LOCATION_TAG = "location";
    public static final int PUBLISH_CHOOSE_COMMUNITY_RESLUT_CODE = 18;
    /**
     * Shares the value 17 with REQUEST_CODE_DEL_CLOFRD, so one switch cannot use both as case
     * labels; a handler receiving 17 has to know from context which one was meant.
     */
    public static final int PUBLISH_NEWS_RESLUT_CODE = 17;
    public static final int PUBLISH_NEWS_COMMUNITY_PIC_WIDTH_FIXED = 640;
    public static final int PUBLISH_NEWS_COMMUNITY_PIC_QUALITY = 78;
    public static final int DELETE_CONTENT = 102;
    public static final String KEY_COMMUNITY_CONTENT_TYPE = "key_community_content_type";
    public static final String KEY_PIN_CODE = "key_pin_code";


    public static final String KEY_CURR_COUNTRY_INDEX = "key_curr_country_index";
    public static final String KEY_CURR_COUNTRY_CODE = "key_curr_country";
    public static final String KEY_CURR_TELNUM = "key_curr_telnum";
    /**
     * FRIEND_FLAG and BLACKLIST_FRIEND_FLAG are both "1", so matching a flag string against one of
     * them cannot tell the two apart; the field the flag was read from decides its meaning.
     * STRANGER_FLAG, "0", is the opposite value of FRIEND_FLAG.
     */
    public static final String FRIEND_FLAG = "1";
    public static final String BLACKLIST_FRIEND_FLAG = "1";
    public static final String IS_EXIST_BLACK_LIST = "is_exist";

    public static final String STRANGER_FLAG = "0";

    public static final String EXTRA_MSG_ID = "xmpp.qxun.org.EXTRA_MSG_ID";
    public static final String EXTRA_SUCCESS_FLAG = "xmpp.qxun.org.EXTRA_SUCCESS_FLAG";
    public static final String ACTION_RECV_RECEIPT = "xmpp.qxun.org.ACTION_RECV_RECEIPT";

    /**
     * Menu ids 0 to 2 here continue as MENU_COLLECT 3 and MENU_PRIVATE_SPACE 4 further down, so a
     * new item in the same menu needs the next unused number to stay distinct.
     */
    public static final int MENU__DELETE = 0;
    public static final int MENU__FORWARD = 1;
    public static final int MENU__COPY = 2;
    /**
     * Equal to MENU__COPY (2) although it is a separate id, so the two can only be used in
     * different places.
     */
    public static final int REQUEST_CANCEL_SHILED_FRI = 2;
    public static final int THUMB_CACHE_SIZE = 15;
    public static final int REQUEST_ADD_CLOSE_FRIEND = 445;
    public static final int REQUEST_BACK = 108;
    public static final int GROUP_POPUP_SETTING_LORD = 109;
    public static final int GROUP_POPUP_SETTING_NOLORD = 110;
    public static final int DELETE_CHAT_RECORD = 222;
    public static final int REQUEST_DELETE_CHAT_RECORD = 111;
    public static final int REQUEST_ADD_FRI = 90;
    public static final int REQUEST_SHILED_FRI = 21;
    public static final int LOG_OUT = 444;
    /**
     * Equal to REQUEST_CODE_CHAT (19), so one switch cannot use both as case labels.
     */
    public static final int COUNT_CHANGED = 19;
    public static final int UPDATA_VERSION = 333;
    public static final int MENU_COLLECT = 3;
    public static final int MENU_PRIVATE_SPACE = 4;
    /**
     * These restart at 1 and 2 and overlap MENU__FORWARD and MENU__COPY, so they stay distinct
     * only where they are kept apart from the 0 to 4 ids.
     */
    public static final int MENU_PIC_OR_RECORD_COLLECT = 1;
    public static final int MENU_PIC_OR_RECORD_PRIVATE_SPACE = 2;
    public static final int CHANGE_COMMUNITY_DATA = 521;

    public static final int REQUEST_READ_CODE = 120;

    public static final int INCOMING_CALL_NOTIFY_ID = 100;
    public static final int OUTCOMING_CALL_NOTIFY_ID = 101;
    public static final int REQUEST_CODE_CHAT = 19;
    public static final int REQUEST_CODE_DEL_CLOFRD = 17;

    public static final int PAGE_COUNT = 10;
    public static final String FRIENDVO_TAG = "friendvo_tag";

    public static final int TYPE_UP = 2;
    public static final int TYPE_DOWN = 3;
    public static final int TYPE_NORMAL = 1;
    public static final int ISTOP = 1;

    /**
     * Not final, so any code can reassign these three strings at runtime and every later reader
     * sees the change; unlike the final fields they are read at runtime and not inlined into
     * callers.
     */
    public static String SEX_NONE = "0";
    public static String SEX_MALE = "1";
    public static String SEX_FEMALE = "2";

    /**
     * Mutable, shared across the process and empty at start; readers see whatever value was
     * assigned last.
     */
    public static String USERID_OF_UPDATE_FRIEND = "";


    /**
     * sina weibo config
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * The first literal ends with a comma, so joining the two literals still gives a single
     * comma-separated list.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_writefriendship_friendsfriendships_friends_bilateral";

    /**
     * db config
     */
    public static final String DB_NAME = "linxun_club.db";
    public static final String SYNC_TIME = "sync_time";
}
