package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class MessageNoticeNo extends BaseData {
    private String data;
    private String chatCount;

    public String getData() {
        return data;
    }

    public String getChatCount() {
        return chatCount;
    }
}
