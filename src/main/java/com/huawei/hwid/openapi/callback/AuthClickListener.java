/*
 * Reacts to a tap for its AuthController: only while the owner's clickable flag is set, it clears
 * the flag, hides progress, has the owner's listener show a SwitchAndEditDialog and reports a
 * login record.
 */
package com.huawei.hwid.openapi.callback;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.hwid.openapi.auth.accountswitch.SwitchAndEditDialog;
import com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;

class AuthClickListener
    implements android.view.View.OnClickListener
{

    AuthClickListener(AuthController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        if(owner.clickable)
        {
            // Clearing the shared flag first makes later taps, and any later UserInfoTask run, do
            // nothing.
            owner.clickable = false;
            owner.hideProgress();
            owner.listener.showDialog(new SwitchAndEditDialog(owner.activity, owner.listener, true));
            LoginRecord record = new LoginRecord(owner.activity.getApplicationContext(), "11");
            ReportManager.getInstance().reportRecord(owner.activity.getApplicationContext(), record);
        }
    }

    final AuthController owner;
}
