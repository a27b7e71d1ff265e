// Stand-in for the CCB (China Construction Bank) payment SDK. There is no bank app here, so every
// payment comes back unpaid: pay() reports onFailed("cancelled") to the listener at once.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public class CcbPayPlatform {
    private final CcbPayResultListener listener;

    private CcbPayPlatform(CcbPayResultListener listener) {
        this.listener = listener;
    }

    public void pay() {
        if (listener != null) {
            listener.onFailed("cancelled");
        }
    }

    public static class Builder {
        private CcbPayResultListener listener;

        public Builder setActivity(Activity activity) { return this; }
        public Builder setListener(CcbPayResultListener listener) { this.listener = listener; return this; }
        public Builder setParams(String params) { return this; }
        public Builder setPayStyle(Platform.PayStyle payStyle) { return this; }
        public CcbPayPlatform build() { return new CcbPayPlatform(listener); }
    }
}
