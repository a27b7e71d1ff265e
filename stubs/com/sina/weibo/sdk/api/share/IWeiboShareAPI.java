// Stand-in for the Weibo share API (see WeiboShareSDK for how the stand-in answers).
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();
    boolean isWeiboAppInstalled();
    boolean isWeiboAppSupportAPI();
    int getWeiboAppSupportAPI();
    boolean checkEnvironment(boolean showDownloadDialog);
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
    void registerWeiboDownloadListener(IWeiboDownloadListener listener);
    boolean sendRequest(BaseRequest request);
}
