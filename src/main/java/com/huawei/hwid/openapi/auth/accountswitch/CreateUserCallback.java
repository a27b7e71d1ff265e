package com.huawei.hwid.openapi.auth.accountswitch;

import android.os.Bundle;

import com.huawei.hwid.openapi.account.SubAccount;
import com.huawei.hwid.openapi.common.JsonUtil;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.out.ResReqHandler;
import com.huawei.hwid.openapi.quicklogin.result.LoginResultReporter;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import org.json.JSONObject;

/**
 * Handles the create response. It is built with the typed name and the account's userID.
 */
class CreateUserCallback extends ResReqHandler
{
  final CreateModifyDialog dialog;
  final String userName;
  final String userId;

  CreateUserCallback(CreateModifyDialog paramCreateAndModifyDialog, String paramString1, String paramString2)
  {
    this.dialog = paramCreateAndModifyDialog;
    this.userName = paramString1;
    this.userId = paramString2;
  }

  @Override
  public void onComplete(Bundle paramBundle)
  {
    HwIdLogger.debug("CreateAndModifyActivity", "createGameUser onComplete");
    // bool means failure. A parse error below also switches it to the failure path.
    boolean bool = !OutReturn.isRequestSuccess(paramBundle);
    if (!bool)
    {
      try
      {
        JSONObject localJSONObject = (JSONObject)JsonUtil.jsonToMap(OutReturn.getRetContent(paramBundle)).get("gameSubAcct");
        SubAccount localSubAccount = new SubAccount();
        localSubAccount.setGameSubAcctName(localJSONObject.getString("gameSubAcctName"));
        localSubAccount.setUserId(localJSONObject.getString("userID"));
        localSubAccount.setGameSubUserId(localJSONObject.getString("gameSubUserID"));
        localSubAccount.setSn(localJSONObject.getInt("sn"));
        localSubAccount.setUpdateTime(localJSONObject.getString("updateTime"));
        // Appends the new sub account to the end of the shared list before message 0 "success" is
        // sent to the UI.
        this.dialog.accountManager.getSubAccounts().add(this.dialog.accountManager.getSubAccounts().size(), localSubAccount);
        this.dialog.uiHandler.sendMessage(this.dialog.uiHandler.obtainMessage(0, "success"));
        HwIdLogger.debug("CreateAndModifyActivity", "uiHandler send");
      }
      catch (Exception localException)
      {
        HwIdLogger.error("CreateAndModifyActivity", localException.toString(), localException);
        bool = true;
      }
    }
    // Reports for both outcomes, keyed by the typed name.
    this.dialog.reportResult(this.userName, paramBundle);
    if (bool)
    {
      // On failure the spinner is hidden (8 is GONE), the OK text is restored, code 1005 is
      // reported with the response, and the show flag is re-armed.
      this.dialog.progressLayout.setVisibility(8);
      this.dialog.confirmButton.setText(ResourceUtil.getStringId(this.dialog.activity, "xh_ok"));
      Bundle localBundle = new Bundle();
      localBundle.putString("userid", this.userId);
      localBundle.putString("subUserId", this.dialog.subAccount.getUserId());
      localBundle.putBundle("response", paramBundle);
      LoginResultReporter.report(this.dialog.activity, 1005, localBundle);
      this.dialog.showPending = true;
    }
    // Always runs, so the dialog accepts input again whatever the outcome.
    this.dialog.canSubmit = true;
  }
}
