/*
 * String values used in chat message payloads: message type names, "method" names for friend, feed
 * and status events, and tag names for message fields. The MSG_TYPE values are the same 17 strings
 * held in MsgType.MsgTypeStrings, so a type parsed with MsgType.getType maps back to one of these
 * constants. A few constants share a value, so code comparing against them cannot tell those names
 * apart.
 */
package com.sylevo.cp365.util.VphoneUtil;

public class MessageConstants {

    /**
     * Has the same value as TAG_METHOD, so either constant matches the same field name.
     */
    public static final String LABEL_METHORD = "method";
    /**
     * 消息类型 Begin
     */
    public static final String MSG_TYPE_TEXT = "text";// 文字消息
    /**
     * Each MSG_TYPE value must stay equal to its entry in MsgType.MsgTypeStrings; for example
     * "image" sits at index 5 there, which gives PICTURE.
     */
    public static final String MSG_TYPE_VOICE = "voice";// 语音消息
    /**
     * 拨打电话
     */

    public static final String MSG_TYPE_DIALED_CALL = "dialed_call";
    /**
     * 收电话
     */

    public static final String MSG_TYPE_RECEIVED_CALL = "received_call";
    /**
     * 未接电话
     */

    public static final String MSG_TYPE_MISSED_CALL = "misscall";
    /**
     * 什么电话都不是
     */

    public static final String MSG_TYPE_UNKNOW_CALL = "unknowncall";
    public static final String MSG_TYPE_NOTE = "note";// 便签
    public static final String MSG_TYPE_PICTURE = "image";// 图片
    public static final String MSG_TYPE_IMAGE_TEXT = "imagetext";// 图文
    public static final String MSG_TYPE_VIDEO = "video";// 视频
    public static final String MSG_TYPE_CARD = "card";// 名片
    public static final String MSG_TYPE_LOCATION = "location";//位置
    public static final String MSG_TYPE_TIME_LINE = "timeline";//时间线

    public static final String MSG_TYPE_STICKER = "sticker";//贴纸
    public static final String MSG_TYPE_TEXT_DRAFT = "textdraft";//草稿
    public static final String MSG_TYPE_READ_STATUS = "readstate";// 已读状态
    public static final String MSG_TYPE_REWARD = "reward";// 赞赏
    /**
     * 消息类型 End
     */

    public static final String METHORD_TRANSMIT_FEED = "transmitfeed";//转发圈子
    public static final String METHORD_COMMENT_FEED = "commentfeed";//评论圈子
    public static final String METHORD_LIKE_FEED = "likefeed";//点赞圈子
    public static final String METHORD_ADD_FRIEND = "addFrd";
    public static final String METHORD_DELETE_FRI = "deleteFriend";
    /**
     * Same value "updateFriend" as METHORD_UPDATE_FRIEND below, so a message carrying this method
     * matches both constants.
     */
    public static final String METHORD_UPDATE_FRI = "updateFriend";
    public static final String METHORD_UPDATE_MSG_READ_STATUS = "updateMsgReadStatus";
    public static final String METHORD_NEW_CLOSE_FRIEND_FEED = "newCloseFriendFeed";// 最亲密朋友发表了新feed消息
    public static final String METHORD_UPDATE_NETWORK_STATUS = "NetworkStatus";// 网络状态
    public static final String METHORD_NEW_DEVICES_LOGIN = "newDeviceLogin";// 新设备登陆
    public static final String METHOD_BLACKLIST_STATUS = "blacklistStatus";// 黑名单状态消息
    public static final String METHORD_FRI_INFO_CHANGED = "frdInfoChange";// 好友信息变更消息

    public static final String METHORD_RECEIPT = "receipt";
    public static final String METHORD_UPDATE_FRIEND = "updateFriend";// 更新好友备注名
    public static final String METHORD_UPDATE_FRIEND_AVATAR = "updateUserAvatar";// 更新好友头像
    public static final String METHORD_UPDATE_PHONE_FRI = "updateFriendPhone";// 更新手机通讯录里面的好友
    public static final String METHORD_UPDATE_RELATION_FRI = "updateFriendRelation";// 更新特殊关系好友
    public static final String METHORD_UPDATA_USER_INFO = "update_userinfo";// 更新用户信息

    public static final String TAG_DELAY = "delay";
    public static final String TAG_STAMP = "stamp";
    public static final String TAG_METHOD = "method";
    public static final String TAG_MESSAGE_JSON = "messageJson";

    // 语音最大时长(单位 秒);
    public static final int AUDIO_MAX_TIME_FOR_BASE64 = 10;
}
