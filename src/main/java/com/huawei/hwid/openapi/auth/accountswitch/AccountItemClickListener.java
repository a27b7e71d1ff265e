package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.hwid.openapi.account.SubAccount;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final SwitchAndEditDialog activity;

    AccountItemClickListener(SwitchAndEditDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        HwIdLogger.info("SwitchAndEditActivity", "onItemClick:" + position);
        // When consumeShowFlag returns false, the tap is ignored.
        if (!activity.consumeShowFlag()) {
            return;
        }

        SubAccount account = (SubAccount) ((ListView) parent).getItemAtPosition(position);
        if (activity.isSwitch) {
            // Position 0 is passed as the home account.
            boolean home = position == 0;
            activity.goIntoAccount(account, home);
        } else {
            // In edit mode the first entry cannot be edited. A message is shown and this dialog
            // stays open.
            if (position == 0) {
                activity.callback.showMessage(ResourceUtil.getString(
                        activity.activity, "xh_is_default_user"));
                activity.showPending = true;
                return;
            }
            // This dialog is dismissed before the edit dialog is built and made the callback's
            // current dialog.
            activity.dismiss();

            Bundle bundle = new Bundle();
            bundle.putSerializable("subacct", account);
            bundle.putBoolean("isCreate", false);
            bundle.putBoolean("isSwitch", activity.isSwitch);

            activity.callback.setCurrentDialog(
                    new CreateModifyDialog(activity.activity, activity.callback, bundle));
            activity.callback.getCurrentDialog().show();
        }
    }
}
