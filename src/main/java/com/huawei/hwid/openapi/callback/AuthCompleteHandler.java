/*
 * Handles the reply to an authorization request for an AuthController. A successful bundle yields
 * an access token, which is stored twice under the caller info and then passed to
 * AuthController.onAuthorized. A failed bundle hides progress and reports failure code 1006 to the
 * owner's listener, while a null bundle or any exception becomes an onError call.
 */
package com.huawei.hwid.openapi.callback;

import android.accounts.Account;
import android.os.Bundle;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

class AuthCompleteHandler extends ResReqHandler
{

    AuthCompleteHandler(AuthController owner, Account accounts[])
    {
        this.owner = owner;
        this.accounts = accounts;
    }

    @Override
    public void onComplete(Bundle bundle)
    {
        HwIdLogger.info(AuthController.TAG, (new StringBuilder()).append("auth onComplete").toString());
        try
        {
            // A null bundle returns here without hiding the progress indicator, unlike the other
            // failure paths.
            if(bundle == null)
            {
                owner.listener.onError(new Exception("null return"));
                return;
            }
            if(OutReturn.isRequestSuccess(bundle))
            {
                String s = OutReturn.getAccessToken(bundle);
                HwIdLogger.info(AuthController.TAG, (new StringBuilder()).append("authorize, onComplete, token:").append(LogSanitizer.mask(s)).toString());
                // The same token is stored once with null and once with "default" in the third
                // argument.
                OpenHwID.storeAccessToken(owner.activity, ApplicationContext.getInstance().getCallerInfo(), null, s, null);
                OpenHwID.storeAccessToken(owner.activity, ApplicationContext.getInstance().getCallerInfo(), "default", s, null);
                // The flag tells onAuthorized whether the account array given at construction
                // holds at least one account; a null array counts as empty, so it gives false.
                if(accounts != null && accounts.length > 0)
                    AuthController.onAuthorized(owner, s, true);
                else
                    AuthController.onAuthorized(owner, s, false);
                return;
            } else
            {
                owner.hideProgress();
                owner.listener.onFailure(bundle, 1006, null);
                return;
            }
        }
        catch(Exception exception)
        {
            HwIdLogger.error(AuthController.TAG, exception.toString(), exception);
            owner.hideProgress();
            owner.listener.onError(exception);
        }
    }

    final AuthController owner;
    final Account accounts[];
}
