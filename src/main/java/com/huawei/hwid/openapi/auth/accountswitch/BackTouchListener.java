/*
 * On any touch of the back arrow, closes this dialog; when consumeShowFlag() returns true, it also
 * shows the pressed arrow and opens a new switch-mode dialog through the callback. Both paths
 * return false, leaving the touch unconsumed.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.view.MotionEvent;
import android.view.View;

class BackTouchListener implements View.OnTouchListener {
    final SwitchAndEditDialog dialog;

    BackTouchListener(SwitchAndEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        dialog.dismiss();
        if (!dialog.consumeShowFlag()) {
            return false;
        }
        dialog.backButton.setBackgroundResource(
            com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getDrawableId(dialog.activity, "ql_arrow_left_press"));
        dialog.callback.showDialog(
            new SwitchAndEditDialog(dialog.activity, dialog.callback, true));
        return false;
    }
}
