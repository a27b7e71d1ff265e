/*
 * Touch handler on the footer of CreateModifyDialog. It shows a "creating" or "modifying" label,
 * blocks back and return actions through canSubmit, and starts the matching request.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;

class FooterTouchListener
  implements View.OnTouchListener
{
  final CreateModifyDialog dialog;

  FooterTouchListener(CreateModifyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    Resources resources;
    Activity activity;
    String textKey;
    if (this.dialog.isCreate)
    {
      resources = this.dialog.activity.getResources();
      activity = this.dialog.activity;
      textKey = "xh_creating_user";
    }
    else
    {
      resources = this.dialog.activity.getResources();
      activity = this.dialog.activity;
      textKey = "xh_modifying_user";
    }
    // The label and canSubmit update on every touch event, including events that do not start a
    // request.
    this.dialog.confirmButton.setText(resources.getString(ResourceUtil.getStringId(activity, textKey)));
    this.dialog.canSubmit = false;
    // onTouch fires for each motion event (down, moves, up), so the one-shot flag lets only the
    // first one send a request. Returning false leaves the event unconsumed.
    if (!this.dialog.consumeShowFlag())
      return false;
    if (this.dialog.isCreate)
      this.dialog.createGameUser();
    else
      this.dialog.modifyGameUser();
    return false;
  }
}
