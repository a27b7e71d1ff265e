package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class LoginData extends BaseData {
    private UserInfo user;
    private String sessionId;
    private String token;
    private String appId;

    public UserInfo getUser() {
        return user;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }
}
