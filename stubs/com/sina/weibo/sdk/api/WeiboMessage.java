// Stand-in for a Weibo single share message (see WeiboShareSDK).
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public BaseMediaObject mediaObject;
}
