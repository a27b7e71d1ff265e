/*
 * Handles the cancel click: it closes the host dialog and reports loginStatus "0" through
 * host.sendLoginStatus.
 */
package com.huawei.hwid.openapi.auth;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.HashMap;

class CancelClickListener implements View.OnClickListener
{
	final AuthDialogHelper host;
	
	CancelClickListener(AuthDialogHelper authDialogHelper)
	{
		host = authDialogHelper;
	}
	
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		host.dialog.dismiss();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("loginStatus", "0");
        host.sendLoginStatus(param);
	}
}
