// Stand-in for the CCB payment SDK's WeChat bridge. Set-up does nothing (see CcbPayPlatform).
package com.ccb.ccbnetpay.platform;

import android.content.Context;

public class CCBWXPayAPI {
    private static final CCBWXPayAPI INSTANCE = new CCBWXPayAPI();

    public static CCBWXPayAPI getInstance() { return INSTANCE; }

    public void init(Context context, String appId) {}
}
