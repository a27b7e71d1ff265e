/*
 * Holds the fields of one message notification as plain strings, with no outer code or message
 * wrapper. Every field, ids and type codes included, is a String defaulting to null, and nothing
 * is parsed, validated or linked between fields. Field names keep their mixed styles, such as
 * msg_id beside jumpId, so a mapper that binds by field name needs keys spelled exactly the same
 * way.
 */
package com.sylevo.cp365.caibodata;

public class IMMessageNotificationData {
    private String msg_id;
    /**
     * A type code kept as a String; compare it with equals, since == tests reference identity.
     */
    private String msg_type;
    private String jumpId;
    private String orderType;
    /**
     * Ids are strings, so "007" and "7" stay distinct values and are never normalised here.
     */
    private String orderId;
    private String popupId;
    private String sendUserId;
    private String sendUserName;
    /**
     * Stored as given; this class neither plays nor resolves any sound.
     */
    private String sound;
    private String userHeadPic;
    private String pushCode;

    public String getPushCode() {
        return pushCode;
    }

    public void setPushCode(String pushCode) {
        this.pushCode = pushCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getJumpId() {
        return jumpId;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPopupId() {
        return popupId;
    }

    public void setPopupId(String popupId) {
        this.popupId = popupId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getUserHeadPic() {
        return userHeadPic;
    }

    public void setUserHeadPic(String userHeadPic) {
        this.userHeadPic = userHeadPic;
    }
}
