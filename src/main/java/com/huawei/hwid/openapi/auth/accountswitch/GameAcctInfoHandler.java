/*
 * Handles the user-info reply fetched with a sub-account's access token. On success it closes the
 * dialog, saves the raw reply as "userInfo", stores the token for the caller and saves the user
 * name under a caller-specific key. Both outcomes then close the "106" report event and report
 * 1000 on success or 1002 on failure. The loading dialog is dismissed last.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.util.CollectorData;
import com.huawei.hwid.openapi.util.JsonUtil;

import java.util.HashMap;

class GameAcctInfoHandler extends ResReqHandler {
    final SwitchAndEditDialog dialog;
    final String accessToken;

    GameAcctInfoHandler(SwitchAndEditDialog dialog, String accessToken) {
        super();
        this.dialog = dialog;
        this.accessToken = accessToken;
    }

    @Override
    public void onComplete(Bundle bundle) {
        HwIdLogger.info("SwitchAndEditActivity", "getGameAcctUserInfo onComplete");
        boolean requestFailed = !OutReturn.isRequestSuccess(bundle);
        // Stays empty unless parsing reaches the userName read.
        String userName = "";
        if (!requestFailed) {
            dialog.dismissSafely();
            try {
                String result = OutReturn.getRetContent(bundle);
                CollectorData.save(dialog.activity, "userInfo", result);
                OpenHwID.storeAccessToken(dialog.activity,
                    ApplicationContext.getInstance().getCallerInfo(), null,
                    accessToken, null);
                HashMap json = JsonUtil.parseToMap(result);
                // String.valueOf turns a missing "userName" into the text "null", not a null
                // reference.
                userName = String.valueOf(json.get("userName"));
                // The key is the caller info with "userName" appended, so each caller keeps its
                // own entry.
                CollectorData.save(dialog.activity,
                    ApplicationContext.getInstance().getCallerInfo()
                        + "userName",
                    userName);
            } catch (Exception e) {
                HwIdLogger.error("SwitchAndEditActivity", e.toString(), e);
                requestFailed = true;
            }
        }
        // Ends the "106" event begun in fetchGameAcctInfo, whichever way the request went.
        dialog.reportGameAcctLogin(bundle, userName);
        if (requestFailed) {
            Bundle response = new Bundle();
            response.putBundle("response", bundle);
            com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter
                .report(dialog.activity, 1002, response);
            dialog.showPending = true;
        } else {
            com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter
                .report(dialog.activity, 1000, null);
        }
        if (dialog.progressDialog != null) {
            dialog.progressDialog.dismiss();
        }
    }
}
