/*
 * Runs registration off the caller's thread: it holds the user info and callback until run passes
 * both to EcgSdkManager.realRegisterUser.
 */
package com.calnenex.osdk;

/**
 * The "register" thread: registers the user with the server.
 */
final class RegisterTask implements Runnable {
    final EcgSdkManager core;
    final UserInfo userInfo;
    final EcgOpenApiCallback.RegisterCallback callback;

    RegisterTask(EcgSdkManager core, UserInfo userInfo, EcgOpenApiCallback.RegisterCallback callback) {
        this.core = core;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        core.realRegisterUser(userInfo, callback);
    }
}
