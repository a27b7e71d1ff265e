/*
 * Handles the rename response for CreateModifyDialog. On success it finds the list entry whose
 * user id equals the request's sub-user id, sets its trimmed new name and posts message 0 with
 * "success" to uiHandler. A non-success response or an exception takes the failure path. That path
 * hides the spinner, restores the button text, reports code 1003 and re-arms the show flag.
 * canSubmit is restored in every case.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;

import com.huawei.hwid.openapi.account.SubAccount;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.util.Iterator;

class ModifyUserCallback extends ResReqHandler
{
  final CreateModifyDialog dialog;
  final String userId;

  ModifyUserCallback(CreateModifyDialog dialog, String userId)
  {
    this.dialog = dialog;
    this.userId = userId;
  }

  @Override
  public void onComplete(Bundle response)
  {
    HwIdLogger.debug("CreateAndModifyActivity", "modifyGameUser onComplete");
    // An exception while updating the list also sets failed, switching to the failure path.
    boolean failed = !OutReturn.isRequestSuccess(response);
    if (!failed)
    {
      try
      {
        // Linear scan that stops at the first match. If no entry matches, the list is unchanged
        // and success is still posted.
        Iterator iterator = this.dialog.accountManager.getSubAccounts().iterator();
        while (iterator.hasNext())
        {
          SubAccount subAccount = (SubAccount)iterator.next();
          if (!this.dialog.modifyRequest.getSubUserId().equals(subAccount.getUserId()))
            continue;
          String name;
          if (this.dialog.modifyRequest.getSubAcctName() != null)
            name = this.dialog.modifyRequest.getSubAcctName().trim();
          else
            name = "";
          subAccount.setGameSubAcctName(name);
          break;
        }
        this.dialog.uiHandler.sendMessage(this.dialog.uiHandler.obtainMessage(0, "success"));
        HwIdLogger.debug("CreateAndModifyActivity", "uiHandler send");
      }
      catch (Exception e)
      {
        HwIdLogger.error("CreateAndModifyActivity", e.toString(), e);
        failed = true;
      }
    }
    if (failed)
    {
      // 8 is View.GONE, which hides the spinner layout.
      this.dialog.progressLayout.setVisibility(8);
      this.dialog.confirmButton.setText(ResourceUtil.getStringId(this.dialog.activity, "xh_ok"));
      Bundle extras = new Bundle();
      extras.putString("userid", this.userId);
      extras.putString("subUserId", this.dialog.subAccount.getUserId());
      extras.putBundle("response", response);
      LoginResultReporter.report(this.dialog.activity, 1003, extras);
      // Re-arming the flag lets the next footer touch retry the rename.
      this.dialog.showPending = true;
    }
    this.dialog.canSubmit = true;
  }
}
