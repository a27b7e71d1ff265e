/*
 * Handles the create-sub-account response for CreateModifyDialog. On success it builds a
 * SubAccount from the "gameSubAcct" JSON, appends it to the helper's list and posts message 0 with
 * "success" to the dialog's uiHandler. A non-success response, or any exception while parsing,
 * takes the failure path instead. That path hides the spinner, restores the button text, reports
 * code 1005 and re-arms the show flag. Every response is recorded through reportResult(), and
 * canSubmit is always restored at the end.
 */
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

class CreateUserCallback extends ResReqHandler
{
  final CreateModifyDialog dialog;
  final String userName;
  final String userId;

  CreateUserCallback(CreateModifyDialog dialog, String userName, String userId)
  {
    this.dialog = dialog;
    this.userName = userName;
    this.userId = userId;
  }

  @Override
  public void onComplete(Bundle response)
  {
    HwIdLogger.debug("CreateAndModifyActivity", "createGameUser onComplete");
    // A parse error below also sets failed, switching to the failure path.
    boolean failed = !OutReturn.isRequestSuccess(response);
    if (!failed)
    {
      try
      {
        // A missing or mistyped field throws here or in the getters below, and the catch turns
        // that into the failure path.
        JSONObject json = (JSONObject)JsonUtil.jsonToMap(OutReturn.getRetContent(response)).get("gameSubAcct");
        SubAccount subAccount = new SubAccount();
        subAccount.setGameSubAcctName(json.getString("gameSubAcctName"));
        subAccount.setUserId(json.getString("userID"));
        subAccount.setGameSubUserId(json.getString("gameSubUserID"));
        subAccount.setSn(json.getInt("sn"));
        subAccount.setUpdateTime(json.getString("updateTime"));
        // Adding at index size() appends the new account after the existing ones.
        this.dialog.accountManager.getSubAccounts().add(this.dialog.accountManager.getSubAccounts().size(), subAccount);
        this.dialog.uiHandler.sendMessage(this.dialog.uiHandler.obtainMessage(0, "success"));
        HwIdLogger.debug("CreateAndModifyActivity", "uiHandler send");
      }
      catch (Exception e)
      {
        HwIdLogger.error("CreateAndModifyActivity", e.toString(), e);
        failed = true;
      }
    }
    // Runs for both outcomes. The typed name, not the userID, is passed as the record's user id.
    this.dialog.reportResult(this.userName, response);
    if (failed)
    {
      // 8 is View.GONE, which hides the spinner layout.
      this.dialog.progressLayout.setVisibility(8);
      this.dialog.confirmButton.setText(ResourceUtil.getStringId(this.dialog.activity, "xh_ok"));
      Bundle extras = new Bundle();
      extras.putString("userid", this.userId);
      extras.putString("subUserId", this.dialog.subAccount.getUserId());
      extras.putBundle("response", response);
      LoginResultReporter.report(this.dialog.activity, 1005, extras);
      // Re-arming the flag lets the next footer touch submit again.
      this.dialog.showPending = true;
    }
    this.dialog.canSubmit = true;
  }
}
