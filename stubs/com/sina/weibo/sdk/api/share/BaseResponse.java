// Stand-in for a Weibo share result (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
