/*
 * Handler that, while the manager is enabled, starts a new thread running DeviceInfoTask for any
 * message, keeping the blocking queries off the handler thread.
 */
package com.dalravik.device;

import android.os.Handler;
import android.os.Message;

final class MessageHandler
  extends Handler
{
  final HeadsetManager manager;

  MessageHandler(HeadsetManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    if (!this.manager.enabled) {
      return;
    }
    new Thread(new DeviceInfoTask(this), "getDeviceInfo").start();
  }
}
