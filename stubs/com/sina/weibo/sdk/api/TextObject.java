// Stand-in for a Weibo text share object (see WeiboShareSDK).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
