/*
 * Re-sizes the sub-account list on every orientation sensor callback; the angle is ignored because
 * adjustListHeight reads the configuration's orientation instead.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {
    final SwitchAndEditDialog dialog;

    OrientationListener(SwitchAndEditDialog dialog, Context context, int rateType) {
        super(context, rateType);
        this.dialog = dialog;
    }

    @Override
    public void onOrientationChanged(int i) {
        dialog.adjustListHeight(dialog.activity);
    }
}
