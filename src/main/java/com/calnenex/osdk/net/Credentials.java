package com.calnenex.osdk.net;

/**
 * The app and device identity a login is made with.
 */
public final class Credentials {
    public String openId;
    public String appSecret;
    public String packageName;
    public String appToken;
    public String appKey;
    public String extra;
    public String appVersion;
    public String manufacturer;
    public String model;
    public String osVersion;
    public String osType;
    public String osdkVersion;
    public String deviceId;
}
