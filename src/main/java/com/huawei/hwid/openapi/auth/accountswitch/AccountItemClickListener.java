/*
 * Handles taps on rows of a SwitchAndEditDialog's sub-account list. Each tap must first pass
 * dialog.consumeShowFlag(). In switch mode the tapped account is entered directly. In edit mode
 * the list dialog is replaced by a CreateModifyDialog that edits the tapped account, except for
 * row 0, which only shows a message.
 */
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
    private final SwitchAndEditDialog dialog;

    AccountItemClickListener(SwitchAndEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        HwIdLogger.info("SwitchAndEditActivity", "onItemClick:" + position);
        // A false result drops the tap entirely, so nothing below runs.
        if (!dialog.consumeShowFlag()) {
            return;
        }

        SubAccount account = (SubAccount) ((ListView) parent).getItemAtPosition(position);
        if (dialog.isSwitch) {
            // Only the first row counts as home; for example, position 0 gives true and position 2
            // gives false.
            boolean home = position == 0;
            dialog.goIntoAccount(account, home);
        } else {
            if (position == 0) {
                dialog.callback.showMessage(ResourceUtil.getString(
                        dialog.activity, "xh_is_default_user"));
                // Row 0 cannot be edited. The message is shown, showPending is set true, and the
                // list dialog stays open.
                dialog.showPending = true;
                return;
            }
            // The list dialog is dismissed before the edit dialog is created and stored as the
            // callback's current dialog.
            dialog.dismiss();

            Bundle bundle = new Bundle();
            bundle.putSerializable("subacct", account);
            // isCreate false opens the edit form for an existing account; isSwitch is always false
            // in this branch.
            bundle.putBoolean("isCreate", false);
            bundle.putBoolean("isSwitch", dialog.isSwitch);

            dialog.callback.setCurrentDialog(
                    new CreateModifyDialog(dialog.activity, dialog.callback, bundle));
            dialog.callback.getCurrentDialog().show();
        }
    }
}
