/*
 * When a touch on the footer passes consumeShowFlag(), shows the pressed footer background,
 * reports result 1008 with no extras and sends a LoginRecord tagged "10" to ReportManager. Unlike
 * the back arrow, it leaves the dialog open, and both paths return false so the touch is not
 * consumed.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.view.MotionEvent;
import android.view.View;

class FooterTouchListener2 implements View.OnTouchListener {
    final SwitchAndEditDialog dialog;

    FooterTouchListener2(SwitchAndEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!dialog.consumeShowFlag()) {
            return false;
        }
        dialog.footerLayout.setBackgroundResource(
            com.huawei.hwid.openapi.quicklogin.util.ResourceUtil.getDrawableId(dialog.activity, "ql_use_press"));
        com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter.report(dialog.activity, 1008, null);
        com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord record =
            new com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord(
                dialog.activity.getApplicationContext(), "10");
        com.huawei.hwid.openapi.quicklogin.util.report.ReportManager.getInstance()
            .onEvent(dialog.activity.getApplicationContext(), record);
        return false;
    }
}
