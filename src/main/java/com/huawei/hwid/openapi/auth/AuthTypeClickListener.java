/*
 * Handles a click on one auth-type choice in AuthDialogHelper's dialog. The dialog is closed
 * first, then authType picks the path: 1006 and 1007 start OpenHwID.login, and 1004 opens a
 * SwitchAndEditDialog through host.showDialog.
 */
package com.huawei.hwid.openapi.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.auth.accountswitch.SwitchAndEditDialog;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

class AuthTypeClickListener implements View.OnClickListener
{
	final AuthDialogHelper host;
	
	/**
	 * Stays -1 only if never set, and any value not matched in onClick leads to nothing but the
	 * dismissal.
	 */
	private int authType = -1;
	
	private Activity activity = null;
	
	private Bundle extras = null;
	
	public AuthTypeClickListener(AuthDialogHelper authDialogHelper, int authType,
			Activity activity, Bundle extras)
	{
		host = authDialogHelper;
		this.authType = authType;
		this.activity = activity;
		this.extras = extras;
	}
	
	public void onClick(View view)
	{
		VdsAgent.onClick(this, view);
        // Dismissing before the switch closes the dialog whichever branch runs, the empty default
        // included.
        host.dialog.dismiss();
        switch (this.authType)
        {
        case 1006:
        case 1007:
            HwIdLogger.info("AuthHelper", "AUTH_TYPE_FROM:" + this.authType);
            OpenHwID.login(null);
            break;
        case 1004:
            // Defaults to true when there are no extras, but with extras a missing isSwitch key
            // reads as false under Bundle.getBoolean.
            boolean switchAccount = true;
            if (this.extras != null)
            {
                switchAccount = this.extras.getBoolean("isSwitch");
            }
            SwitchAndEditDialog dialog = new SwitchAndEditDialog(this.activity, host.authRequest, switchAccount);
            host.showDialog(dialog);
            break;
        default:
            ;
        }
	}
}
