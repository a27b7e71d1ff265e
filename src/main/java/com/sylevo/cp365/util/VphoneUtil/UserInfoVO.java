package com.sylevo.cp365.util.VphoneUtil;

/**
 * A chat user's account: user id and SIP domain, both Base64-encoded as the server sends them.
 */
public class UserInfoVO extends ResponseResult {
    private static final long serialVersionUID = 1L;

    private String userid;
    private String sipDomain;

    public String getUserid() {
        return userid;
    }

    public String getSipDomain() {
        return sipDomain;
    }
}
