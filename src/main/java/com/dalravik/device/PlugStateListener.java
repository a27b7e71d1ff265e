/*
 * Reacts to headset plug changes. With both a microphone and a wired headset, it posts MSG_ERROR
 * with MSG_START, starts the connection, sets the music volume and connects the device. Any other
 * state stops the connection and then posts MSG_ERROR with MSG_STOP.
 */
package com.dalravik.device;

import android.media.AudioManager;

final class PlugStateListener
  implements HeadsetDetector.HeadsetListener
{
  final HeadsetManager manager;

  PlugStateListener(HeadsetManager manager)
  {
    this.manager = manager;
  }
  
  @Override
  public final void onHeadsetChanged(boolean hasMic, boolean hasWiredHeadset)
  {
    // Both flags are required; a headset without a microphone is handled as unplugged.
    if ((hasMic) && (hasWiredHeadset))
    {
      if (this.manager.handler != null) {
        this.manager.handler.obtainMessage(AudioMessageCodes.MSG_ERROR, AudioMessageCodes.MSG_START, 0).sendToTarget();
      }
      HeadsetManager headsetManager = this.manager;
      headsetManager.lastUpdateTime = System.currentTimeMillis();
      headsetManager.connection.start();
      headsetManager.audioManager = ((AudioManager)headsetManager.context.getSystemService("audio"));
      headsetManager.audioManager.getMode();
      int i = headsetManager.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      headsetManager.audioManager.isMusicActive();
      headsetManager.audioManager.isMicrophoneMute();
      int j = headsetManager.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      // The stream maximum minus one plus the offset; for example, a maximum of 15 with offset 1
      // gives 15.
      int k = j - 1 + (headsetManager.audioSet == null ? 0 : headsetManager.audioSet.volumeOffset);
      new StringBuilder("updateVolume -- streamMaxVolume=").append(j).append(",setVolume=").append(k).append(",volume=").append(i);
      headsetManager.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, k, 0);
      headsetManager.connection.setAlternateProtocol(headsetManager.deviceInfo.isValid());
      headsetManager.connection.connectDevice(headsetManager.audioSet);
      return;
    }
    this.manager.connection.stop();
    if (this.manager.handler != null) {
      this.manager.handler.obtainMessage(AudioMessageCodes.MSG_ERROR, AudioMessageCodes.MSG_STOP, 0).sendToTarget();
    }
  }
}
