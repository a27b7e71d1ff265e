/*
 * Process-wide singleton holding quick-login settings: a caller string, an extras Bundle, an
 * attempt limit and the Android Context. Two checks read flags from the app's own manifest
 * meta-data through that Context, so setContext must be called before them. A third check reads a
 * flag from the extras Bundle.
 */
package com.huawei.hwid.openapi.quicklogin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

import java.util.HashMap;
import java.util.Map;

public class ApplicationContext
{
  private static ApplicationContext instance;
  private String callerInfo;
  private Bundle extras = null;
  /**
   * Defaults to 50; it is only stored and returned here.
   */
  private int maxAttempts = 50;
  private Map dataMap = new HashMap();
  private Context context = null;

  private ApplicationContext() {}
  
  public static synchronized ApplicationContext getInstance()
  {
    if (instance == null) {
      instance = new ApplicationContext();
    }
    return instance;
  }
  
  public String getCallerInfo()
  {
    return this.callerInfo;
  }
  
  public void setCallerInfo(String callerInfo)
  {
    this.callerInfo = callerInfo;
  }
  
  public Bundle getExtras()
  {
    return this.extras;
  }
  
  public void setExtras(Bundle extras)
  {
    this.extras = extras;
  }
  
  /**
   * Reads the integer meta-data "game_login_btn" (128 is PackageManager.GET_META_DATA), and only
   * the value 1 enables the button. A missing key, absent meta-data or any exception, including
   * one from an unset context, counts as 0 and gives false.
   */
  public boolean isGameLoginButtonEnabled()
  {
    boolean enabled = false;
    int flag;
    try
    {
      ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
      if (applicationInfo.metaData != null) {
        flag = applicationInfo.metaData.getInt("game_login_btn");
      } else {
        flag = 0;
      }
    }
    catch (Exception e)
    {
      HwIdLogger.error("ApplicationContext", e.getMessage(), e);
      flag = 0;
    }
    if (flag == 1) {
      enabled = true;
    }
    return enabled;
  }
  
  /**
   * Only the exact, case-sensitive string "on" turns the switch on; "ON", a missing key or a
   * failed lookup all give false.
   */
  public boolean isQuickLoginSwitchOn()
  {
    String switchValue = null;
    try
    {
      ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 128);
      if (applicationInfo.metaData != null) {
        switchValue = applicationInfo.metaData.getString("quickLogin_switch");
      }
    }
    catch (Exception e)
    {
      HwIdLogger.error("ApplicationContext", e.getMessage(), e);
    }
    if ("on".equals(switchValue)) {
      HwIdLogger.debug("ApplicationContext", "isUsedByHuaweiOwn true");
      return true;
    }
    HwIdLogger.debug("ApplicationContext", "isUsedByHuaweiOwn false");
    return false;
  }
  
  public boolean isGameSubAccountButtonEnabled()
  {
    // Enabled unless extras hold exactly "0" under "gameSubAcctBtn"; null extras or a missing key
    // leave it enabled.
    return (this.extras == null) || (!"0".equals(this.extras.getString("gameSubAcctBtn")));
  }
  
  public int getMaxAttempts()
  {
    return this.maxAttempts;
  }
  
  public void setMaxAttempts(int maxAttempts)
  {
    this.maxAttempts = maxAttempts;
  }
  
  public void setContext(Context context)
  {
    this.context = context;
  }
}
