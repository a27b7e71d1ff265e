/*
 * Handles touches on the add-account button of a SwitchAndEditDialog. At the sub-account limit it
 * only shows a message. Otherwise, once dialog.consumeShowFlag() passes, it shows the pressed
 * image, dismisses the list and opens a CreateModifyDialog in create mode. That dialog receives
 * the default account and the current account count.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;

class AddAccountTouchListener implements View.OnTouchListener {
    private final SwitchAndEditDialog dialog;
    private ImageView addButton;

    public AddAccountTouchListener(SwitchAndEditDialog dialog, ImageView addButton) {
        this.dialog = dialog;
        this.addButton = addButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The limit comes from getMaxAttempts and counts sub-accounts only; lastIndex also
        // includes row 0.
        int subAcctLimit = ApplicationContext.getInstance().getMaxAttempts();
        // For example, with a limit of 3, a lastIndex of 4 is refused (4 <= 4), while 3 is
        // allowed.
        if (subAcctLimit + 1 <= dialog.lastIndex) {
            dialog.callback.showMessage(ResourceUtil.getString(dialog
                    .activity, "xh_sub_account_limit"));
            return false;
        }

        if (!dialog.consumeShowFlag()) {
            return false;
        }

        addButton.setBackgroundResource(ResourceUtil.getDrawableId(dialog
                .activity, "xh_ic_add_press"));
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putSerializable("subacct", dialog.defaultAccount);
        bundle.putBoolean("isCreate", true);
        bundle.putBoolean("isSwitch",
                dialog.isSwitch);
        // num passes the current account count to the create form.
        bundle.putInt("num", dialog.lastIndex);

        dialog.callback.setCurrentDialog(new CreateModifyDialog(
                dialog.activity,
                dialog.callback,
                bundle));
        dialog.callback.getCurrentDialog().show();
        // Every path returns false, so the touch is never consumed here and other handlers still
        // receive it.
        return false;
    }
}
