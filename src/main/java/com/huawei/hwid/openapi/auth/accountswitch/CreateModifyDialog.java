/*
 * Dialog that creates a new game sub-account or renames an existing one, depending on the Bundle
 * arguments read in the constructor. A touch on the footer calls createGameUser() or
 * modifyGameUser(), which show a spinner and send a request through RequestManager.
 * CreateUserCallback or ModifyUserCallback then updates the helper's sub-account list and messages
 * uiHandler, or resets the controls on failure. canSubmit and the inherited showPending flag
 * together stop repeated submits or returns while a request is in flight. returnToList() dismisses
 * this dialog and shows a SwitchAndEditDialog in its place.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.account.SubAccount;
import com.huawei.hwid.openapi.auth.AuthDialogHelper;
import com.huawei.hwid.openapi.core.RequestManager;
import com.huawei.hwid.openapi.core.TokenManager;
import com.huawei.hwid.openapi.network.request.CreateSubAccountRequest;
import com.huawei.hwid.openapi.network.request.ModifySubAccountRequest;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;

public class CreateModifyDialog extends BaseDialog
{
  /**
   * Selects the title, the default name, the footer text and which request the footer sends.
   */
  boolean isCreate = false;
  private boolean isSwitch = false;
  private int subAcctNum = 0;
  private TextView titleView = null;
  TextView confirmButton = null;
  private ImageView progressIcon = null;
  ImageView returnIcon = null;
  private EditText nameInput = null;
  Handler uiHandler = null;
  private RelativeLayout footerLayout = null;
  RelativeLayout progressLayout = null;
  SubAccount subAccount = null;
  AuthDialogHelper accountManager = null;
  private Bundle arguments = null;
  /**
   * Cleared when a submit or return starts, and set again by the callbacks once a response
   * arrives.
   */
  boolean canSubmit = true;
  /**
   * Kept so ModifyUserCallback can read the sub-user id and new name that were sent.
   */
  ModifySubAccountRequest modifyRequest = null;

  public CreateModifyDialog(Activity activity, AuthDialogHelper accountManager, Bundle arguments)
  {
    super(activity);
    // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested before
    // setContentView().
    requestWindowFeature(1);
    setContentView(ResourceUtil.getLayoutId(activity, "xh_create_modify_dialog"));
    this.uiHandler = new UiHandler(this);
    this.accountManager = accountManager;
    this.arguments = arguments;
    // Must run before initViews(), which reads isCreate, subAcctNum and subAccount.
    readArguments();
    initViews();
  }

  @Override
  public void onBackPressed()
  {
    HwIdLogger.debug("CreateAndModifyActivity", "onBackPressed,isSwitch:" + this.isSwitch);
    // Back presses are ignored while a request is pending. The flag is cleared first so a second
    // press cannot open a second list dialog.
    if (this.canSubmit)
    {
      this.canSubmit = false;
      returnToList();
    }
  }

  private void initViews()
  {
    String nameText = "";
    this.titleView = ((TextView)findViewById(ResourceUtil.getViewId(this.activity, "user_create_modify")));
    Resources resources;
    Activity activity;
    String titleKey;
    if (this.isCreate)
    {
      resources = this.activity.getResources();
      activity = this.activity;
      titleKey = "xh_create_sub";
    }
    else
    {
      resources = this.activity.getResources();
      activity = this.activity;
      titleKey = "xh_modify_sub";
    }
    this.titleView.setText(resources.getString(ResourceUtil.getStringId(activity, titleKey)));
    this.confirmButton = ((TextView)findViewById(ResourceUtil.getViewId(this.activity, "xh_create_modify_button")));
    // This is the resource-id overload of setText, so the string is loaded by the TextView itself.
    this.confirmButton.setText(ResourceUtil.getStringId(this.activity, "xh_ok"));
    this.progressIcon = ((ImageView)findViewById(ResourceUtil.getViewId(this.activity, "progress_create_modify")));
    this.returnIcon = ((ImageView)findViewById(ResourceUtil.getViewId(this.activity, "return_create_modify")));
    this.returnIcon.setOnTouchListener(new ReturnTouchListener(this));
    this.nameInput = ((EditText)findViewById(ResourceUtil.getViewId(this.activity, "xh_edit")));
    String name;
    // In create mode the suggested name is the "xh_user_create" text followed by the number, for
    // example the text plus "1" when num is 0 or missing.
    if (this.isCreate)
      name = this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_user_create")) + String.valueOf(this.subAcctNum);
    else
      name = this.subAccount.getGameSubAcctName();
    if (name != null)
      nameText = name;
    this.nameInput.setText(nameText);
    // Puts the cursor after the prefilled name, or at 0 when there is none.
    this.nameInput.setSelection(name == null ? 0 : name.length());
    this.footerLayout = ((RelativeLayout)findViewById(ResourceUtil.getViewId(this.activity, "footer_create_modify")));
    this.footerLayout.setOnTouchListener(new FooterTouchListener(this));
    this.progressLayout = ((RelativeLayout)findViewById(ResourceUtil.getViewId(this.activity, "progress_create_modify_relative")));
  }

  private void readArguments()
  {
    super.initUserInfo();
    // Both flags default to true when the key is missing.
    this.isCreate = this.arguments.getBoolean("isCreate", true);
    this.isSwitch = this.arguments.getBoolean("isSwitch", true);
    this.subAcctNum = this.arguments.getInt("num", 0);
    // A missing or zero count becomes 1, so the suggested name never ends in 0.
    if (this.subAcctNum == 0)
      this.subAcctNum = 1;
    HwIdLogger.debug("CreateAndModifyActivity", "come into CreateAndModifyDialog isSwitch:" + this.isSwitch);
    // getSerializable returns null for a missing key; initViews reads subAccount only in modify
    // mode.
    this.subAccount = ((SubAccount)this.arguments.getSerializable("subacct"));
  }

  /**
   * Sends a CreateSubAccountRequest with the "default"-alias token, the userID from accountInfo,
   * the caller info and the typed name. It first opens a report record of type "120", which
   * reportResult() closes. The callback gets the name and userID for reporting.
   */
  final void createGameUser()
  {
    HwIdLogger.debug("CreateAndModifyActivity", "come into createGameUser");
    String str1 = this.nameInput.getText().toString();
    showProgress();
    LoginRecord record = new LoginRecord(this.activity.getApplicationContext(), "120");
    ReportManager.getInstance().reportStart(this.activity.getApplicationContext(), record);
    String str2 = ApplicationContext.getInstance().getCallerInfo();
    String str3 = (String)this.accountInfo.get("userID");
    String str4 = OpenHwID.getAccessToken(this.activity, str2, "default", null);
    RequestManager.sendRequest(this.activity, new CreateSubAccountRequest(str4, str3, str2, str1), new CreateUserCallback(this, str1, str3));
  }

  /**
   * Closes the "120" record in one of three ways. A null response gets a fixed error code,
   * "no_user" and status "error"; a success gets an empty code; any other response gets its return
   * code, with err_info as the status.
   */
  final void reportResult(String userId, Bundle response)
  {
    LoginRecord record = new LoginRecord(this.activity.getApplicationContext(), "120");
    record.setTime(System.currentTimeMillis());
    if (response == null)
    {
      record.setErrorCode("0123456789");
      record.setUserId("no_user");
      record.setStatus("error");
    }
    else if (OutReturn.isRequestSuccess(response))
    {
      record.setErrorCode("");
      record.setUserId(userId);
      record.setStatus("success");
    }
    else
    {
      record.setErrorCode(String.valueOf(OutReturn.getRetCode(response)));
      record.setUserId(userId);
      record.setStatus(response.getString("err_info"));
    }
    ReportManager.getInstance().reportEnd(this.activity.getApplicationContext(), record);
  }

  /**
   * The request is stored in modifyRequest before sending, because ModifyUserCallback matches the
   * list entry by its sub-user id. This path writes no report records.
   */
  final void modifyGameUser()
  {
    HwIdLogger.debug("CreateAndModifyActivity", "come into modifyGameUser");
    String str1 = this.nameInput.getText().toString();
    showProgress();
    String str2 = ApplicationContext.getInstance().getCallerInfo();
    String str3 = (String)this.accountInfo.get("userID");
    String str4 = TokenManager.getAccessToken(this.activity, str2, "default", null);
    this.modifyRequest = new ModifySubAccountRequest(str4, str3, str2, this.subAccount.getUserId(), str1);
    RequestManager.sendRequest(this.activity, this.modifyRequest, new ModifyUserCallback(this, str3));
  }

  public void returnToList()
  {
    // dismiss() is delayed by 250 ms, so the new list dialog appears while this one is still
    // closing. isSwitch is passed on unchanged.
    dismiss();
    this.accountManager.showDialog(new SwitchAndEditDialog(this.activity, this.accountManager, this.isSwitch));
  }

  private void showProgress()
  {
    // 0 is View.VISIBLE.
    this.progressLayout.setVisibility(0);
    // The type 1 arguments are Animation.RELATIVE_TO_SELF, so 0.5 rotates the icon about its own
    // centre. A repeat count of -1 is INFINITE, and the linear interpolator keeps the turning
    // speed even.
    RotateAnimation animation = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
    animation.setDuration(750L);
    animation.setRepeatCount(-1);
    animation.setInterpolator(new LinearInterpolator());
    this.progressIcon.startAnimation(animation);
  }
}
