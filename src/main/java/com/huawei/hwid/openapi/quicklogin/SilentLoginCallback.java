/*
 * Handles the reply to the login request sent by QuickLoginManager.fetchNewToken. A success with
 * result code -1 completes the login through the manager. While the login is unfinished, result
 * code 70002039, a failed response or an error sends message 23 to the listener. Any other outcome
 * of a successful response sends message 33 to the UI and ends the login.
 */
package com.huawei.hwid.openapi.quicklogin;

import android.os.Bundle;

import com.huawei.hwid.openapi.quicklogin.net.CookieLoginRequest;
import com.huawei.hwid.openapi.quicklogin.net.LoginRequest;
import com.huawei.hwid.openapi.quicklogin.net.model.LoginResponse;
import com.huawei.hwid.openapi.quicklogin.request.QuickLoginResponseParser;
import com.huawei.hwid.openapi.quicklogin.net.request.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.net.request.util.ErrorBundleFactory;

class SilentLoginCallback implements LoginCallback {

  final QuickLoginManager owner;

  SilentLoginCallback(QuickLoginManager manager) {
    this.owner = manager;
  }

  @Override
  public void onResult(LoginRequest loginRequest, Bundle bundle) {
    LoginResponse loginResponse;
    if (ErrorBundleFactory.isSuccess(bundle) && !owner.loginFinished) {
      loginResponse = QuickLoginResponseParser
          .parseLoginResult(bundle.getString("res_content"),
              ((CookieLoginRequest) loginRequest).getTransId());
      if (loginResponse != null && loginResponse.getResultCode() == -1) {
        QuickLoginManager.dispatchLoginResult(owner, loginResponse);
      } else if (loginResponse != null && loginResponse.getResultCode() == 70002039
          && !owner.loginFinished) {
        owner.listener.sendEmptyMessage(23);
      } else {
        // Unlike the message 23 cases, this path sets loginFinished, so no later reply or retry
        // proceeds.
        owner.loginData.setSitePrefix("");
        if (owner.uiHandler != null) {
          owner.uiHandler
              .sendMessage(owner.uiHandler.obtainMessage(33, bundle));
        }
        owner.loginFinished = true;
      }
    } else if (!owner.loginFinished) {
      owner.listener.sendEmptyMessage(23);
    }
  }

  @Override
  public void onError(LoginRequest loginRequest, Bundle bundle) {
    if (!owner.loginFinished) {
      owner.listener.sendEmptyMessage(23);
    }
  }
}
