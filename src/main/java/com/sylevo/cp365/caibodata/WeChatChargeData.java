/*
 * Read-only holder for a payment order's partner id, prepay id, nonce, timestamp, package value
 * and signature, as parsed from the backend; each getter returns its field unchanged, and nothing
 * here sets them.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * Backend data (Gson model: field names are the JSON keys).
 */
public class WeChatChargeData implements Serializable {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Named packageX because package is a Java keyword; with no renaming annotation, Gson fills it
     * from the key packageX.
     */
    private String packageX;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
