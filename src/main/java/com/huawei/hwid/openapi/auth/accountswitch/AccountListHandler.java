/*
 * Fills in a SwitchAndEditDialog once the sub-account list arrives as a Message. It builds and
 * shows the dialog's views, then records the account count and the row of the signed-in user. It
 * sets button, divider and footer visibility from the count and the dialog's mode, then installs
 * the list adapter. Every path ends by closing the dialog's progress dialog, if present. Any
 * exception also reports result 1010 through LoginResultReporter.
 */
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

class AccountListHandler extends Handler {
    private final SwitchAndEditDialog dialog;

    AccountListHandler(SwitchAndEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // initViews must run before any view field below is touched, or those fields may not
            // yet be set.
            dialog.initViews();
            dialog.show();
            // msg.obj must be a HashMap whose "list" key holds an ArrayList of SubAccount. A wrong
            // type or a missing key throws, and the catch below handles it.
            Map<String, Object> resultData = (HashMap<String, Object>) msg.obj;
            List<SubAccount> list = new ArrayList<SubAccount>();
            list.addAll((ArrayList<SubAccount>) resultData.get("list"));

            // lastIndex holds the account count, which AddAccountTouchListener checks against the
            // sub-account limit.
            dialog.lastIndex = list.size();
            // The loop does not break, so the last matching row wins. If no row matches,
            // selectedIndex keeps its earlier value.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserId().equals(OpenHwID.getUserInfo().get("userID"))) {
                    dialog.selectedIndex = i;
                }
            }

            HwIdLogger.info("SwitchAndEditActivity",
                            "default and game:" + list.size());

            // With more than one account, for example 3 in switch mode, the settings and add
            // buttons show. The footer and divider appear only when game login is enabled.
            if (list.size() > 1) {
                dialog.addButtonHidden.setVisibility(View.GONE);
                if (dialog.isSwitch) {
                    if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
                        dialog.footerLayout.setVisibility(View.VISIBLE);
                        dialog.dividerLine.setVisibility(View.VISIBLE);
                    } else {
                        dialog.dividerLine.setVisibility(View.GONE);
                    }
                    dialog.settingButton.setVisibility(View.VISIBLE);
                    dialog.addButton.setVisibility(View.VISIBLE);
                } else {
                    dialog.settingButton.setVisibility(View.GONE);
                    dialog.addButton.setVisibility(View.GONE);
                    dialog.dividerLine.setVisibility(View.GONE);
                    dialog.settingButton.setVisibility(View.GONE);
                    dialog.footerLayout.setVisibility(View.GONE);
                }
            } else {
                dialog.settingButton.setVisibility(View.GONE);
                dialog.addButton.setVisibility(View.GONE);
                dialog.addButtonHidden.setVisibility(View.VISIBLE);
                if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
                    dialog.footerLayout.setVisibility(View.VISIBLE);
                }
                dialog.dividerLine.setVisibility(View.GONE);
            }
            dialog.adapter = new SubAcctAdapter(dialog, list);
            dialog.subAcctList.setAdapter(dialog.adapter);

            // List height is adjusted only after the adapter is set, so it reflects the rows just
            // added.
            dialog.adjustListHeight(dialog.activity);
            if (dialog.progressDialog != null) {
                dialog.progressDialog.close();
            }
        } catch (Exception e) {
            HwIdLogger.error("SwitchAndEditActivity", e.getMessage(), e);
            if (dialog.progressDialog != null) {
                dialog.progressDialog.close();
            }
            LoginResultReporter.report(dialog.activity, 1010, null);
        }
    }
}
