package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.account.SubAccount;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the switch/edit dialog from the account list in msg.obj and sets which controls are
 * visible for the list size and mode.
 */
class AccountListHandler extends Handler {
    private final SwitchAndEditDialog activity;

    AccountListHandler(SwitchAndEditDialog activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            activity.initViews();
            activity.show();
            // msg.obj must be a map with an ArrayList<SubAccount> under "list". Any other shape
            // throws and ends in the catch below.
            Map<String, Object> resultData = (HashMap<String, Object>) msg.obj;
            List<SubAccount> list = new ArrayList<SubAccount>();
            list.addAll((ArrayList<SubAccount>) resultData.get("list"));

            // lastIndex holds the number of accounts, for example 3 for three entries. The
            // add-account listener checks it against the limit.
            activity.lastIndex = list.size();
            // There is no break, so if several entries match the current user ID the last one
            // wins. With no match, selectedIndex keeps its earlier value.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserId().equals(OpenHwID.getUserInfo().get("userID"))) {
                    activity.selectedIndex = i;
                }
            }

            HwIdLogger.info("SwitchAndEditActivity",
                            "default and game:" + list.size());

            // With more than one account, the add and setting buttons appear only in switch mode.
            if (list.size() > 1) {
                activity.addButtonHidden.setVisibility(View.GONE);
                if (activity.isSwitch) {
                    if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
                        activity.footerLayout.setVisibility(View.VISIBLE);
                        activity.dividerLine.setVisibility(View.VISIBLE);
                    } else {
                        activity.dividerLine.setVisibility(View.GONE);
                    }
                    activity.settingButton.setVisibility(View.VISIBLE);
                    activity.addButton.setVisibility(View.VISIBLE);
                } else {
                    activity.settingButton.setVisibility(View.GONE);
                    activity.addButton.setVisibility(View.GONE);
                    activity.dividerLine.setVisibility(View.GONE);
                    activity.settingButton.setVisibility(View.GONE);
                    activity.footerLayout.setVisibility(View.GONE);
                }
            } else {
                // Zero or one account: only the hidden-style add button is shown.
                activity.settingButton.setVisibility(View.GONE);
                activity.addButton.setVisibility(View.GONE);
                activity.addButtonHidden.setVisibility(View.VISIBLE);
                if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
                    activity.footerLayout.setVisibility(View.VISIBLE);
                }
                activity.dividerLine.setVisibility(View.GONE);
            }
            activity.adapter = new SubAcctAdapter(activity, list);
            activity.subAcctList.setAdapter(activity.adapter);

            activity.adjustListHeight(activity.activity);
            // The progress dialog is closed on both the success and failure paths.
            if (activity.progressDialog != null) {
                activity.progressDialog.close();
            }
        } catch (Exception e) {
            HwIdLogger.error("SwitchAndEditActivity", e.getMessage(), e);
            if (activity.progressDialog != null) {
                activity.progressDialog.close();
            }
            // Any failure while building the list is reported to the caller as result code 1010.
            LoginResultReporter.report(activity.activity, 1010, null);
        }
    }
}
