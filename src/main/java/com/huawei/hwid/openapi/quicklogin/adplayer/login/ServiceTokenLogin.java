/*
 * Rewrites the caller's service token so that it is tied to the calling app's package name. The
 * new token then goes down the same two paths as the direct login: completeLogin when the
 * quick-login switch is on, loginByToken otherwise.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.adplayer.BaseLoginAction;
import com.huawei.hwid.openapi.util.TokenEncoder;

public class ServiceTokenLogin extends BaseLoginAction {

    public ServiceTokenLogin(String url, ResReqHandler handler) {
        super(url, handler);
    }

    @Override
    public void startLogin(Activity activity, Bundle bundle) {
        String serviceToken = bundle.getString("serviceToken");
        String callerPkg = activity.getApplicationContext().getPackageName();
        // The package name is read from the application context, so the token is bound to the app
        // that hosts the activity.
        serviceToken = buildServiceToken(serviceToken, callerPkg);
        if (ApplicationContext.getInstance().isQuickLoginSwitchOn()) {
            // Only the completeLogin path writes the rewritten token back into the bundle, so
            // later readers of that bundle see the new value.
            bundle.putString("serviceToken", serviceToken);
            completeLogin(activity, serviceToken, bundle);
        } else {
            loginByToken(activity, serviceToken);
        }
    }

    // Keeps the first 20 characters of the token and appends the encoded "token:package" value.
    private String buildServiceToken(String serviceToken, String callerPkg) {
        StringBuffer serviceTokens = new StringBuffer();
        // An empty token or package gives an empty string, and so does a token shorter than 20
        // characters; the package "cloud" keeps the token as it is.
        if (!TextUtils.isEmpty(serviceToken) && !TextUtils.isEmpty(callerPkg)) {
            if ("cloud".equals(callerPkg)) {
                serviceTokens.append(serviceToken);
            } else if (serviceToken.length() >= 20) {
                String packagePrefix = serviceToken.substring(0, 20);
                String packageSuffix = TokenEncoder.encode(serviceToken + ":"  + callerPkg);
                serviceTokens.append(packagePrefix).append(packageSuffix);
            }
        }
        return serviceTokens.toString();
    }
}
