// Stand-in for the Weibo share result callback (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse response);
    }
}
