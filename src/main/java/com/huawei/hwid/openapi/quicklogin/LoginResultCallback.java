/*
 * Handles the reply to the SMS access-code request started by
 * QuickLoginManager.fetchTokenFromServer. A successful response whose parsed result code is -1
 * stores the auth info in the manager's helper and sends the SMS auth. Every other outcome,
 * including errors, goes to the manager's UI handler as message 34.
 */
package com.huawei.hwid.openapi.quicklogin;

import android.os.Bundle;

import com.huawei.hwid.openapi.quicklogin.helper.RequestSource;
import com.huawei.hwid.openapi.quicklogin.net.LoginRequest;
import com.huawei.hwid.openapi.quicklogin.net.model.AuthInfo;
import com.huawei.hwid.openapi.quicklogin.request.QuickLoginResponseParser;
import com.huawei.hwid.openapi.quicklogin.net.request.callback.LoginCallback;
import com.huawei.hwid.openapi.quicklogin.net.request.util.ErrorBundleFactory;

class LoginResultCallback implements LoginCallback {

  final QuickLoginManager owner;

  LoginResultCallback(QuickLoginManager manager) {
    this.owner = manager;
  }

  @Override
  public void onResult(LoginRequest loginRequest, Bundle bundle) {
    // A null bundle still reports message 34, but with no bundle attached.
    if (bundle == null) {
      if (owner.uiHandler != null) {
        owner.uiHandler.sendEmptyMessage(34);
      }
      return;
    }

    // Skipped once the manager's loginFinished flag is set, so a late reply cannot restart a
    // finished login; such a reply falls through to the message 34 report below.
    if (ErrorBundleFactory.isSuccess(bundle) && !owner.loginFinished) {
      AuthInfo authInfo = QuickLoginResponseParser
          .parseSmsAccessCode(bundle.getString("res_content"));
      if (authInfo != null && authInfo.getResultCode() == -1) {
        owner.loginData.applyAuthInfo(authInfo);
        owner.loginData
            .sendSmsAuth(owner.listener, owner.packageName, -999, RequestSource.FROMFOREGROUND);
        return;
      } else {
        if (owner.uiHandler != null) {
          owner.uiHandler
              .sendMessage(owner.uiHandler.obtainMessage(34, bundle));
        }
        return;
      }
    }

    if (owner.uiHandler != null) {
      owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(34, bundle));
    }
  }

  @Override
  public void onError(LoginRequest loginRequest, Bundle bundle) {
    if (owner.uiHandler != null) {
      owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(34, bundle));
    }
  }
}
