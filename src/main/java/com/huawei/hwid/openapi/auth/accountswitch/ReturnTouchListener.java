/*
 * Touch handler on the return icon of CreateModifyDialog. It goes back to the account list only
 * when no request is pending, and only for the first touch event after the dialog was shown.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;

class ReturnTouchListener
  implements View.OnTouchListener
{
  final CreateModifyDialog dialog;

  ReturnTouchListener(CreateModifyDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if (this.dialog.canSubmit)
    {
      // onTouch sees every motion event, so this one-shot check stops the down and up events from
      // both opening a list dialog.
      if (!this.dialog.consumeShowFlag())
        return false;
      // The pressed arrow is shown just before the dialog starts its delayed dismiss.
      this.dialog.returnIcon.setBackgroundResource(ResourceUtil.getDrawableId(this.dialog.activity, "ql_arrow_left_press"));
      this.dialog.returnToList();
    }
    return false;
  }
}
