// Stand-in for the Alipay payment SDK. There is no Alipay here, so every payment comes back
// unpaid: pay() answers at once with the SDK's "cancelled by the user" result (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {}

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
