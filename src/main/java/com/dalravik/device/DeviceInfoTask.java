/*
 * Background task that makes sure the manager knows the device's type and serial, then reports the
 * outcome to the manager's handler. If the info is already valid, it only posts MSG_SYNC with
 * MSG_DEFAULT. Otherwise it queries the type up to three times, clears the serial slots, and tries
 * the bulk serial query, falling back to per-part queries. It then posts MSG_NONE on failure or
 * MSG_DEFAULT on success. Nothing is posted while that handler is null.
 */
package com.dalravik.device;

final class DeviceInfoTask
  implements Runnable
{
  final MessageHandler handler;

  DeviceInfoTask(MessageHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public final void run()
  {
    if (!this.handler.manager.deviceInfo.isValid())
    {
      HeadsetManager manager = this.handler.manager;
      manager.deviceInfo.reset();
      int i = 0;
      while (i < 3)
      {
        if ((manager.deviceInfo.type == -1) && (manager.tryCommand(DeviceCommands.CMD_QUERY_TYPE, manager.timeoutMs)))
        {
          long l = System.currentTimeMillis();
          // The literal 200 ms equals the manager's waitTimeout.
          while (System.currentTimeMillis() - l < 200L)
          {
            if (manager.deviceInfo.type != -1) {
              break;
            }
          }
        }
        i += 1;
      }
      boolean valid;
      if (manager.deviceInfo.type != -1)
      {
        i = 0;
        while (i < manager.snBytes.length)
        {
          manager.snBytes[i] = -1;
          i += 1;
        }
        if (!manager.fetchDeviceInfo()) {
          valid = manager.fallbackDeviceInfo();
        } else {
          valid = manager.deviceInfo.isValid();
        }
      }
      else
      {
        valid = false;
      }
      if (!valid)
      {
        if (this.handler.manager.handler != null) {
          this.handler.manager.handler.obtainMessage(AudioMessageCodes.MSG_SYNC, AudioMessageCodes.MSG_NONE, 0).sendToTarget();
        }
        return;
      }
      // Elapsed time since the connection was last started.
      long l = System.currentTimeMillis() - this.handler.manager.lastUpdateTime;
      new StringBuilder("获得设备参数时间：").append(l).append("(ms)");
      if (this.handler.manager.handler == null) {
        return;
      }
    }
    else if (this.handler.manager.handler == null)
    {
      return;
    }
    this.handler.manager.handler.obtainMessage(AudioMessageCodes.MSG_SYNC, AudioMessageCodes.MSG_DEFAULT, 0).sendToTarget();
  }
}
