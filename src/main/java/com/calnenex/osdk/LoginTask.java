package com.calnenex.osdk;

/**
 * The "login" thread: logs the user in against the server.
 */
final class LoginTask implements Runnable {
    final EcgSdkManager core;
    final String openId;
    final EcgOpenApiCallback.LoginCallback callback;

    LoginTask(EcgSdkManager core, String openId, EcgOpenApiCallback.LoginCallback callback) {
        this.core = core;
        this.openId = openId;
        this.callback = callback;
    }

    @Override
    public void run() {
        core.realLoginUser(openId, callback);
    }
}
