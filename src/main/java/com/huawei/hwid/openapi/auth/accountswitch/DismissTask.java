/*
 * Runnable posted by BaseDialog.dismiss(): after the delay it disables the orientation listener
 * and closes the window via dismissNow(), logging and swallowing any exception.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

class DismissTask
  implements Runnable
{
  final BaseDialog dialog;

  DismissTask(BaseDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void run()
  {
    try
    {
      if (this.dialog.orientationListener != null)
        this.dialog.orientationListener.disable();
      this.dialog.dismissNow();
      return;
    }
    catch (Exception e)
    {
      HwIdLogger.error("BaseActivity", e.toString(), e);
    }
  }
}
