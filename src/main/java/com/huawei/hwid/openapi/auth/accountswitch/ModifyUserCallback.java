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

  ModifyUserCallback(CreateModifyDialog paramCreateAndModifyDialog, String paramString)
  {
    this.dialog = paramCreateAndModifyDialog;
    this.userId = paramString;
  }

  @Override
  public void onComplete(Bundle paramBundle)
  {
    HwIdLogger.debug("CreateAndModifyActivity", "modifyGameUser onComplete");
    // bool means failure. An exception while updating the list also switches it to the failure
    // path.
    boolean bool = !OutReturn.isRequestSuccess(paramBundle);
    if (!bool)
    {
      try
      {
        Iterator localIterator = this.dialog.accountManager.getSubAccounts().iterator();
        while (localIterator.hasNext())
        {
          SubAccount localSubAccount = (SubAccount)localIterator.next();
          // Matches on the sub user id sent in the request. The first match gets the trimmed name,
          // and a null name becomes "". With no match the list is unchanged but "success" is still
          // sent.
          if (!this.dialog.modifyRequest.getSubUserId().equals(localSubAccount.getUserId()))
            continue;
          String str;
          if (this.dialog.modifyRequest.getSubAcctName() != null)
            str = this.dialog.modifyRequest.getSubAcctName().trim();
          else
            str = "";
          localSubAccount.setGameSubAcctName(str);
          break;
        }
        this.dialog.uiHandler.sendMessage(this.dialog.uiHandler.obtainMessage(0, "success"));
        HwIdLogger.debug("CreateAndModifyActivity", "uiHandler send");
      }
      catch (Exception localException)
      {
        HwIdLogger.error("CreateAndModifyActivity", localException.toString(), localException);
        bool = true;
      }
    }
    // Failure handling matches the create callback, but reports code 1003.
    if (bool)
    {
      this.dialog.progressLayout.setVisibility(8);
      this.dialog.confirmButton.setText(ResourceUtil.getStringId(this.dialog.activity, "xh_ok"));
      Bundle localBundle = new Bundle();
      localBundle.putString("userid", this.userId);
      localBundle.putString("subUserId", this.dialog.subAccount.getUserId());
      localBundle.putBundle("response", paramBundle);
      LoginResultReporter.report(this.dialog.activity, 1003, localBundle);
      this.dialog.showPending = true;
    }
    this.dialog.canSubmit = true;
  }
}
