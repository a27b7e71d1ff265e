/*
 * Base class for the account-switch dialogs, giving each a non-cancelable dialog in the quicklogin
 * theme. dismiss() posts a DismissTask to the dialog's Handler, and that task later calls
 * dismissNow() to close the window. The showPending flag is set by show() and cleared by
 * consumeShowFlag(), so subclasses use it to let only one touch through per showing.
 * initUserInfo() fills accountInfo from stored user info and tokens, and formatRelativeTime()
 * turns stored timestamps into localized "time ago" text.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.common.CollectorData;
import com.huawei.hwid.openapi.common.JsonUtil;
import com.huawei.hwid.openapi.core.TokenManager;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class BaseDialog extends Dialog
{
  protected Activity activity = null;
  /**
   * Map parsed from the stored "userInfo_Default" JSON plus a "default" token entry; null until
   * initUserInfo() succeeds.
   */
  protected HashMap accountInfo = null;

  protected boolean showPending = true;
  /**
   * The ZZ pattern parses numeric zone offsets such as +0800. SimpleDateFormat is not thread-safe,
   * so this instance should only be used from the dialog's own thread.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ");
  protected OrientationEventListener orientationListener;
  /**
   * The Handler binds to the Looper of the thread that builds the dialog, so the delayed dismiss
   * runs on that thread.
   */
  private Handler handler;

  public BaseDialog(Activity activity)
  {
    super(activity, ResourceUtil.getStyleId(activity, "Theme.quicklogin"));
    this.activity = activity;
    setCancelable(false);
    this.handler = new Handler();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  // Dismisses after a short delay
  @Override
  public void dismiss()
  {
    // DismissTask must call dismissNow() rather than dismiss(); calling dismiss() again would only
    // post another task and never close the window.
    this.handler.postDelayed(new DismissTask(this), 250L);
  }

  // Dismisses at once, bypassing the delayed dismiss()
  void dismissNow()
  {
    super.dismiss();
  }

  /**
   * Closes at once and stops orientation callbacks first. Any exception is logged and swallowed,
   * so the caller never sees a failure.
   */
  public void dismissSafely()
  {
    try
    {
      if (this.orientationListener != null)
        this.orientationListener.disable();
      super.dismiss();
      return;
    }
    catch (Exception e)
    {
      HwIdLogger.error("BaseActivity", e.toString(), e);
    }
  }

  @Override
  public void show()
  {
    // Re-arms the one-shot flag on every show, so the first touch after showing is accepted again.
    this.showPending = true;
    try
    {
      super.show();
      return;
    }
    catch (Exception e)
    {
      HwIdLogger.error("BaseActivity", e.getMessage(), e);
    }
  }

  // Returns true only once until the flag is set again
  protected boolean consumeShowFlag()
  {
    if (this.showPending)
    {
      this.showPending = false;
      return true;
    }
    return false;
  }

  /**
   * Any exception is logged and swallowed, and accountInfo then keeps its previous value, which is
   * null the first time.
   */
  protected void initUserInfo()
  {
    try
    {
      String str = TokenManager.getAccessToken(this.activity, ApplicationContext.getInstance().getCallerInfo(), "default", null);
      if ((str == null) || ("".equals(str.trim())))
      {
        // Nothing stored under "default" yet: store the current token and user info there
        OpenHwID.storeAccessToken(this.activity, ApplicationContext.getInstance().getCallerInfo(), "default", TokenManager.getAccessToken(this.activity, ApplicationContext.getInstance().getCallerInfo(), null, null), null);
        CollectorData.save(this.activity, "userInfo_Default", CollectorData.load(this.activity, "userInfo", ""));
      }
      this.accountInfo = JsonUtil.jsonToMap(CollectorData.load(this.activity, "userInfo_Default", ""));
      // Overwrites the "default" key with the token stored under the "default" alias, so callers
      // read it from the map.
      this.accountInfo.put("default", TokenManager.getAccessToken(this.activity, ApplicationContext.getInstance().getCallerInfo(), "default", null));
      return;
    }
    catch (Exception e)
    {
      HwIdLogger.error("BaseActivity", e.getMessage(), e);
    }
  }

  /**
   * Maps the last decimal digit to a drawable: 0 gives xh_10 and 1 to 9 give xh_01 to xh_09, so 23
   * gives xh_03. A negative index has a negative remainder in Java (-3 % 10 is -3) and returns -1.
   */
  protected int getDigitIcon(int index)
  {
    switch (index % 10)
    {
    default:
      return -1;
    case 0:
      return ResourceUtil.getDrawableId(this.activity, "xh_10");
    case 1:
      return ResourceUtil.getDrawableId(this.activity, "xh_01");
    case 2:
      return ResourceUtil.getDrawableId(this.activity, "xh_02");
    case 3:
      return ResourceUtil.getDrawableId(this.activity, "xh_03");
    case 4:
      return ResourceUtil.getDrawableId(this.activity, "xh_04");
    case 5:
      return ResourceUtil.getDrawableId(this.activity, "xh_05");
    case 6:
      return ResourceUtil.getDrawableId(this.activity, "xh_06");
    case 7:
      return ResourceUtil.getDrawableId(this.activity, "xh_07");
    case 8:
      return ResourceUtil.getDrawableId(this.activity, "xh_08");
    // Case 9 has no return of its own and falls through to the xh_09 lookup after the switch.
    case 9:
    }
    return ResourceUtil.getDrawableId(this.activity, "xh_09");
  }

  // Formats a timestamp as a relative "... before" text
  protected String formatRelativeTime(String time)
  {
    // Null, blank, or text without a 'T' date-time separator gets the default login-time text.
    if ((time == null) || ("".equals(time.trim())) || (!time.contains("T")))
      return this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_login_time_default"));
    long now = System.currentTimeMillis();
    long elapsed;
    try
    {
      elapsed = now - this.dateFormat.parse(time).getTime();
    }
    catch (ParseException e)
    {
      HwIdLogger.error("BaseActivity", e.getMessage(), e);
      // An unparseable timestamp yields an empty string instead of a label.
      return "";
    }
    // A future timestamp gives a negative elapsed value and also lands here, showing the "seconds
    // before" text.
    if (elapsed < 60000L)
      return this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_second_before"));
    if (elapsed < 3600000L)
      return String.valueOf(elapsed / 60000L) + this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_minute_before"));
    // For example, 90 minutes is 5400000 ms, which is below one day, and 5400000 / 3600000 = 1,
    // giving "1" plus the hour text.
    if (elapsed < 86400000L)
      return String.valueOf(elapsed / 3600000L) + this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_hour_before"));
    // A month is counted as 30 days (2592000000 ms), and integer division truncates, so 45 days
    // shows as 1 month.
    if (elapsed < 2592000000L)
      return String.valueOf(elapsed / 86400000L) + this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_day_before"));
    // A year is counted as 12 such months, that is 360 days or 31104000000 ms.
    if (elapsed < 31104000000L)
      return String.valueOf(elapsed / 2592000000L) + this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_month_before"));
    return String.valueOf(elapsed / 31104000000L) + this.activity.getResources().getString(ResourceUtil.getStringId(this.activity, "xh_year_before"));
  }
}
