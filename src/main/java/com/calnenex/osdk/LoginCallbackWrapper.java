package com.calnenex.osdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the logged-in flag in step with each login outcome and hands the outcome to the app's
 * callback on the main thread.
 */
final class LoginCallbackWrapper implements EcgOpenApiCallback.LoginCallback {
    final EcgSdkManager core;
    final EcgOpenApiCallback.LoginCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    LoginCallbackWrapper(EcgSdkManager core, EcgOpenApiCallback.LoginCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void loginFailed(final EcgOpenApiCallback.LOGIN_FAIL_MSG msg) {
        core.loggedIn.set(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.loginFailed(msg);
            }
        });
    }

    @Override
    public void loginOk() {
        core.loggedIn.set(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.loginOk();
            }
        });
    }
}
