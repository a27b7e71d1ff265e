// Stand-in for the Sina Weibo share SDK (3.x API). There is no Weibo app here: the API object
// reports the app as absent, so no share is sent, and an install prompt is answered "cancelled".
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override public boolean registerApp() { return false; }
            @Override public boolean isWeiboAppInstalled() { return false; }
            @Override public boolean isWeiboAppSupportAPI() { return false; }
            @Override public int getWeiboAppSupportAPI() { return 0; }
            @Override public boolean checkEnvironment(boolean showDownloadDialog) { return false; }
            @Override public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) { return false; }
            @Override public void registerWeiboDownloadListener(IWeiboDownloadListener listener) { listener.onCancel(); }
            @Override public boolean sendRequest(BaseRequest request) { return false; }
        };
    }
}
