/*
 * Starts a login from the "serviceToken" value in the given bundle, passing the token unchanged:
 * when the quick-login switch is on it goes to completeLogin with the whole bundle, otherwise to
 * loginByToken with the token alone.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer.login;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.adplayer.BaseLoginAction;

public class DirectTokenLogin extends BaseLoginAction {

    public DirectTokenLogin(String url, ResReqHandler handler) {
        super(url, handler);
    }

    @Override
    public void startLogin(Activity activity, Bundle bundle) {
        String serviceToken = bundle.getString("serviceToken");
        if (ApplicationContext.getInstance().isQuickLoginSwitchOn()) {
            completeLogin(activity, serviceToken, bundle);
        } else {
            loginByToken(activity, serviceToken);
        }
    }

}
