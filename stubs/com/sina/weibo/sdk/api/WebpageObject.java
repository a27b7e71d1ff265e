// Stand-in for a Weibo web-page share object (see WeiboShareSDK).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
