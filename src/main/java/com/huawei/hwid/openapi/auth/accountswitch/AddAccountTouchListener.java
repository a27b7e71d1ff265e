package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;

class AddAccountTouchListener implements View.OnTouchListener {
    private final SwitchAndEditDialog activity;
    private ImageView addButton;

    public AddAccountTouchListener(SwitchAndEditDialog activity, ImageView addButton) {
        this.activity = activity;
        this.addButton = addButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // lastIndex counts every entry, so with a limit of 3, adding is refused once 4 entries
        // exist.
        int subAcctLimit = ApplicationContext.getInstance().getMaxAttempts();
        if (subAcctLimit + 1 <= activity.lastIndex) {
            activity.callback.showMessage(ResourceUtil.getString(activity
                    .activity, "xh_sub_account_limit"));
            // Returning false leaves the touch event unconsumed.
            return false;
        }

        if (!activity.consumeShowFlag()) {
            return false;
        }

        addButton.setBackgroundResource(ResourceUtil.getDrawableId(activity
                .activity, "xh_ic_add_press"));
        activity.dismiss();
        Bundle bundle = new Bundle();
        // The create dialog receives the default account and the current entry count as "num".
        bundle.putSerializable("subacct", activity.defaultAccount);
        bundle.putBoolean("isCreate", true);
        bundle.putBoolean("isSwitch",
                activity.isSwitch);
        bundle.putInt("num", activity.lastIndex);

        activity.callback.setCurrentDialog(new CreateModifyDialog(
                activity.activity,
                activity.callback,
                bundle));
        activity.callback.getCurrentDialog().show();
        return false;
    }
}
