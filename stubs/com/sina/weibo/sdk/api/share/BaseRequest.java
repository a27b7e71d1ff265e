// Stand-in for a Weibo share request (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

public class BaseRequest {
    public String transaction;
}
