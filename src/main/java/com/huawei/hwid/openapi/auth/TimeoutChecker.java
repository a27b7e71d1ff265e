package com.huawei.hwid.openapi.auth;

import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;

// Treats a page that has not finished loading when this runs as timed out
class TimeoutChecker implements Runnable
{
  final AuthSession owner;

  TimeoutChecker(AuthSession owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    // Progress 100 means the page has finished loading, so nothing is treated as timed out.
    if (this.owner.monitor.webView.getProgress() >= 100)
      return;
    HwIdLogger.info("testTimeout", "timeout...........");
    WebViewMonitor.handleTimeout(this.owner.monitor, this.owner.dialog);
  }
}
