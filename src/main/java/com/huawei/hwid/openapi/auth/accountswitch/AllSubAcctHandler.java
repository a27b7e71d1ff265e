/*
 * Turns the reply to the sub-account list request into SubAccount objects for the dialog. On
 * success it parses the JSON content and may update a maximum count in ApplicationContext. It
 * builds one SubAccount per list entry, caches the list on the dialog's callback, and posts
 * message 0 carrying a map to accountListHandler. A failed request and any exception while parsing
 * both end in one branch, which hides the loading dialog and reports result 1004.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;

import com.huawei.hwid.openapi.model.SubAccount;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

class AllSubAcctHandler extends ResReqHandler {
    final SwitchAndEditDialog dialog;

    AllSubAcctHandler(SwitchAndEditDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Bundle bundle) {
        HwIdLogger.info("SwitchAndEditActivity", "getAllSubAcct onComplete");
        // Starts from the server's success flag; the catch below also sets it, so both kinds of
        // failure share one report.
        boolean requestFailed = !OutReturn.isRequestSuccess(bundle);
        if (!requestFailed) {
            try {
                HashMap json = JsonUtil.parseToMap(
                    OutReturn.getRetContent(bundle));
                // Only a positive Integer updates the limit: "allowSubAcctNum": 3 calls
                // setMaxAttempts(3), while 0, -1, the string "3" or a missing key leave the stored
                // value as it was.
                if (json.get("allowSubAcctNum") != null
                    && (json.get("allowSubAcctNum") instanceof Integer)) {
                    int max = (Integer) json.get("allowSubAcctNum");
                    if (max > 0) {
                        ApplicationContext.getInstance().setMaxAttempts(max);
                    }
                }
                JSONArray array = (JSONArray) json.get("gameSubAcctList");
                List list = new ArrayList();
                // A missing or mistyped field in any entry makes org.json throw, and the catch
                // then treats the whole reply as failed, so no partial list is posted.
                for (int i = 0; i < array.length(); i++) {
                    SubAccount account = new SubAccount();
                    account.setGameAppId(array.getJSONObject(i).getString("gameAppID"));
                    String name = array.getJSONObject(i)
                        .getString("gameSubAcctName");
                    // Blank or whitespace-only names become the localized "xh_default_user" text.
                    if (name == null || "".equals(name.trim())) {
                        name = dialog.activity.getResources()
                            .getString(
                                com.huawei.hwid.openapi.quicklogin.util.ResourceUtil
                                    .getStringId(dialog.activity, "xh_default_user"));
                    }
                    account.setName(name);
                    account.setGameSubUserId(
                        array.getJSONObject(i).getString("gameSubUserID"));
                    account.setLastLoginTime(
                        array.getJSONObject(i).getString("lastLoginTime"));
                    account.setSn(array.getJSONObject(i).getInt("sn"));
                    account.setUpdateTime(array.getJSONObject(i).getString("updateTime"));
                    account.setUserId(array.getJSONObject(i).getString("userID"));
                    list.add(account);
                }
                // The "list" key matches the map the dialog's constructor posts for cached
                // accounts, so the message handler reads both the same way.
                Map listData = new HashMap();
                listData.put("list", list);
                // Caching on the callback lets the next dialog skip the fetch, since its
                // constructor only sends a request when this list is empty.
                dialog.callback.setSubAccounts(list);
                dialog.accountListHandler
                    .sendMessage(dialog.accountListHandler.obtainMessage(0, listData));
            } catch (Exception e) {
                HwIdLogger.error("SwitchAndEditActivity", e.toString(), e);
                requestFailed = true;
            }
        }
        if (requestFailed) {
            if (dialog.progressDialog != null) {
                dialog.progressDialog.hideLoading();
            }
            Bundle result = new Bundle();
            result.putBundle("response", bundle);
            result.putBoolean("isSwitch", dialog.isSwitch);
            com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter
                .report(dialog.activity, 1004, result);
        }
    }
}
