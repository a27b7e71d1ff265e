package com.dalravik.device;

import java.io.IOException;

final class CommandTask
  implements Runnable
{
  final HeadsetManager manager;
  private final byte[] bytes;
  
  CommandTask(HeadsetManager paramHeadsetManager, byte[] paramArrayOfByte)
  {
    this.manager = paramHeadsetManager;
    this.bytes = paramArrayOfByte;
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
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
