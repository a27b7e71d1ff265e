/*
 * Handles the sub-account login reply. On success it passes the returned access token to
 * fetchGameAcctInfo, which sends the user-info request and leaves the loading dialog up for
 * GameAcctInfoHandler to dismiss. Every outcome closes the "121" event. On failure it hides
 * loading, reports 1002 with the reply and sets showPending.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;

import com.huawei.hwid.openapi.model.SubAccount;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

class GoIntoAccountHandler extends ResReqHandler {
    final SwitchAndEditDialog dialog;
    final SubAccount account;

    GoIntoAccountHandler(SwitchAndEditDialog dialog, SubAccount account) {
        super();
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public void onComplete(Bundle bundle) {
        HwIdLogger.info("SwitchAndEditActivity", "goIntoThisAccount onComplete");
        boolean requestFailed = !OutReturn.isRequestSuccess(bundle);
        if (!requestFailed) {
            try {
                String accessToken = OutReturn.getAccessToken(bundle);
                // Any exception here, including one from starting the next request, is treated as
                // a failed login.
                dialog.fetchGameAcctInfo(accessToken);
            } catch (Exception e) {
                HwIdLogger.error("SwitchAndEditActivity", e.getMessage(), e);
                requestFailed = true;
            }
        }
        dialog.reportGoIntoAccount(account, bundle);
        if (requestFailed) {
            if (dialog.progressDialog != null) {
                dialog.progressDialog.hideLoading();
            }
            Bundle response = new Bundle();
            response.putBundle("response", bundle);
            com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter
                .report(dialog.activity, 1002, response);
            dialog.showPending = true;
        }
    }
}
