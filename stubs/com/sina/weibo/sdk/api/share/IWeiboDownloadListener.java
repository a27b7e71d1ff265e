// Stand-in for the Weibo "install the app?" callback (see WeiboShareSDK: always cancelled).
package com.sina.weibo.sdk.api.share;

public interface IWeiboDownloadListener {
    void onCancel();
}
