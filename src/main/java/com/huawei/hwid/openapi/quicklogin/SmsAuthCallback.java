/*
 * Handles the reply to the cookie login sent by QuickLoginManager.loginWithCachedToken. A success
 * with result code -1 completes the login through the manager. Any other reply, or an error, falls
 * back by the cookie's shape. A cookie with fewer than three space-separated parts restarts with
 * an access-code request or SMS auth, while one with three or more sends message 23 to the
 * listener.
 */
package com.huawei.hwid.openapi.quicklogin;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.openapi.quicklogin.helper.RequestSource;
import com.huawei.hwid.openapi.quicklogin.net.CookieLoginRequest;
import com.huawei.hwid.openapi.quicklogin.net.LoginRequest;
import com.huawei.hwid.openapi.quicklogin.net.model.LoginResponse;
import com.huawei.hwid.openapi.quicklogin.request.QuickLoginResponseParser;
import com.huawei.hwid.openapi.quicklogin.net.request.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.net.request.util.ErrorBundleFactory;
import com.huawei.hwid.openapi.quicklogin.utils.SmsAuthHelper;

class SmsAuthCallback implements LoginCallback {

  final QuickLoginManager owner;

  SmsAuthCallback(QuickLoginManager manager) {
    this.owner = manager;
  }

  @Override
  public void onResult(LoginRequest loginRequest, Bundle bundle) {
    // A result that arrives after the login has finished is ignored.
    if (ErrorBundleFactory.isSuccess(bundle) && !owner.loginFinished) {
      // Parsed with the transId carried by the request, the same value loginWithCachedToken stored
      // on the manager.
      LoginResponse loginResponse = QuickLoginResponseParser
          .parseLoginResult(bundle.getString("res_content"),
              ((CookieLoginRequest) loginRequest).getTransId());
      if (loginResponse != null && loginResponse.getResultCode() == -1) {
        QuickLoginManager.dispatchLoginResult(owner, loginResponse);
      } else {
        // Example: the cookie "a b" splits into 2 parts, so the flow restarts; "a b c" gives 3 and
        // goes to the listener instead.
        if (SmsAuthHelper.getCookie(owner.context).split(" ").length < 3) {
          // Same account-name rule as startQuickLogin: with no name an access code is fetched,
          // otherwise SMS auth is sent.
          if (TextUtils.isEmpty(owner.loginData.getAccountName())) {
            owner.fetchTokenFromServer();
          } else {
            owner.loginData.sendSmsAuth(owner.listener, owner.packageName, -999,
                RequestSource.FROMFOREGROUND);
          }
        } else {
          owner.listener.sendEmptyMessage(23);
        }
      }
    } else if (!owner.loginFinished) {
      // A response that is not a success takes the same cookie-shape fallback as a rejected login.
      if (SmsAuthHelper.getCookie(owner.context).split(" ").length < 3) {
        if (TextUtils.isEmpty(owner.loginData.getAccountName())) {
          owner.fetchTokenFromServer();
        } else {
          owner.loginData.sendSmsAuth(owner.listener, owner.packageName, -999,
              RequestSource.FROMFOREGROUND);
        }
      } else {
        owner.listener.sendEmptyMessage(23);
      }
    }
  }

  @Override
  public void onError(LoginRequest loginRequest, Bundle bundle) {
    // Same fallback as a failed result. Skipped once loginFinished is set.
    if (owner.loginFinished) {
      return;
    }
    if (SmsAuthHelper.getCookie(owner.context).split(" ").length < 3) {
      if (TextUtils.isEmpty(owner.loginData.getAccountName())) {
        owner.fetchTokenFromServer();
      } else {
        owner.loginData.sendSmsAuth(owner.listener, owner.packageName, -999,
            RequestSource.FROMFOREGROUND);
      }
    } else {
      owner.listener.sendEmptyMessage(23);
    }
  }
}
