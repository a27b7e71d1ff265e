package com.sylevo.cp365.util.VphoneUtil;

import com.google.gson.GsonBuilder;

/**
 * A one-to-one chat message as sent over SIP: {"etype","mid","uid","body":{...}}.
 */
public class SipMessageVO {
    private String etype;
    private String mid;
    private String uid;
    private Body body;

    public static class Body {
        private String content;
        private String type;
        private String url;
        private String duration;
        private String mStatus;
        private String to;
        private String money;
        private String extra;
    }

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * The message as JSON; the body is sent as a JSON string (the receiver parses it again).
     */
    public String toJosnString() {
        com.google.gson.JsonObject object = new com.google.gson.JsonObject();
        object.addProperty("etype", etype);
        object.addProperty("mid", mid);
        object.addProperty("uid", uid);
        object.addProperty("body", new GsonBuilder().disableHtmlEscaping().create().toJson(body));
        return object.toString();
    }
}
