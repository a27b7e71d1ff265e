package com.huawei.hwid.openapi.auth.accountswitch;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;

class FooterTouchListener
  implements View.OnTouchListener
{
  final CreateModifyDialog dialog;

  FooterTouchListener(CreateModifyDialog paramCreateAndModifyDialog)
  {
    this.dialog = paramCreateAndModifyDialog;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    TextView localTextView = this.dialog.confirmButton;
    Resources localResources;
    Activity localActivity;
    String str1;
    if (this.dialog.isCreate)
    {
      localResources = this.dialog.activity.getResources();
      localActivity = this.dialog.activity;
      str1 = "xh_creating_user";
    }
    else
    {
      localResources = this.dialog.activity.getResources();
      localActivity = this.dialog.activity;
      str1 = "xh_modifying_user";
    }
    String str2 = localResources.getString(ResourceUtil.getStringId(localActivity, str1));
    localTextView.setText(str2);
    // Runs on every touch event, blocking back and return until a callback sets canSubmit again.
    this.dialog.canSubmit = false;
    // Only the first touch event after show sends a request. A failing callback sets showPending
    // again so the user can retry.
    if (!this.dialog.consumeShowFlag())
      return false;
    if (this.dialog.isCreate)
      this.dialog.createGameUser();
    else
      this.dialog.modifyGameUser();
    return false;
  }
}
