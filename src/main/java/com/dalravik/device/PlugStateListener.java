package com.dalravik.device;

import android.media.AudioManager;

/**
 * Translates plug events. Headset and mic both present starts the link; any other combination
 * stops it.
 */
final class PlugStateListener
  implements HeadsetDetector.HeadsetListener
{
  final HeadsetManager manager;

  PlugStateListener(HeadsetManager paramHeadsetManager)
  {
    this.manager = paramHeadsetManager;
  }
  
  @Override
  public final void onHeadsetChanged(boolean paramBoolean1, boolean paramBoolean2)
  {
    if ((paramBoolean1) && (paramBoolean2))
    {
      if (this.manager.handler != null) {
        // The start notice is posted before the connection starts.
        this.manager.handler.obtainMessage(AudioMessageCodes.MSG_ERROR, AudioMessageCodes.MSG_START, 0).sendToTarget();
      }
      // Same steps and volume rule as HeadsetManager.updateVolume.
      HeadsetManager localHeadsetManager = this.manager;
      localHeadsetManager.lastUpdateTime = System.currentTimeMillis();
      localHeadsetManager.connection.start();
      localHeadsetManager.audioManager = ((AudioManager)localHeadsetManager.context.getSystemService("audio"));
      localHeadsetManager.audioManager.getMode();
      int i = localHeadsetManager.audioManager.getStreamVolume(3);
      localHeadsetManager.audioManager.isMusicActive();
      localHeadsetManager.audioManager.isMicrophoneMute();
      int j = localHeadsetManager.audioManager.getStreamMaxVolume(3);
      int k = j - 1 + (localHeadsetManager.audioSet == null ? 0 : localHeadsetManager.audioSet.volumeOffset);
      new StringBuilder("updateVolume -- streamMaxVolume=").append(j).append(",setVolume=").append(k).append(",volume=").append(i);
      localHeadsetManager.audioManager.setStreamVolume(3, k, 0);
      localHeadsetManager.connection.setAlternateProtocol(localHeadsetManager.deviceInfo.isValid());
      localHeadsetManager.connection.connectDevice(localHeadsetManager.audioSet);
      return;
    }
    // The connection is stopped before the stop notice is posted.
    this.manager.connection.stop();
    if (this.manager.handler != null) {
      this.manager.handler.obtainMessage(AudioMessageCodes.MSG_ERROR, AudioMessageCodes.MSG_STOP, 0).sendToTarget();
    }
  }
}
