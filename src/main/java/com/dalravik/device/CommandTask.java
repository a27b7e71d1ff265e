/*
 * Runnable that writes one command's bytes through the manager's AudioService connection. An
 * IOException is printed and swallowed, so run returns normally.
 */
package com.dalravik.device;

import java.io.IOException;

final class CommandTask
  implements Runnable
{
  final HeadsetManager manager;
  private final byte[] bytes;
  
  CommandTask(HeadsetManager manager, byte[] bytes)
  {
    this.manager = manager;
    this.bytes = bytes;
  }
  
  @Override
  public final void run()
  {
    getClass().getSimpleName();
    try
    {
      this.manager.connection.sendBytes(this.bytes);
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
