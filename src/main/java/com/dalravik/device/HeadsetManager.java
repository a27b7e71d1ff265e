/*
 * Singleton that drives a device on the wired headset jack. It watches plug state, opens an
 * AudioService connection, sets the music volume, and exchanges commands to learn the device's
 * type and serial. HeadsetDetector reports plug changes to PlugStateListener, which starts or
 * stops the connection and posts messages to handler. Any message sent to infoHandler starts a
 * DeviceInfoTask thread that queries through tryCommand, fetchDeviceInfo and fallbackDeviceInfo,
 * then posts MSG_SYNC to handler. tryCommand holds lock, so only one command is outstanding, and
 * the query methods poll snBytes, deviceInfo, resultText and resultFlag after each answer.
 */
package com.dalravik.device;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.dalravik.CollectorData;
import com.dalravik.buffer.AudioSettings;
import com.dalravik.buffer.AudioIoCallback;
import com.dalravik.buffer.AnalysisEntry;
import com.dalravik.modem.signal.VoltageReader;

import java.io.Closeable;

public final class HeadsetManager
  implements DeviceCommands, Closeable
{
  /**
   * Created by the first getInstance call and never cleared here.
   */
  private static HeadsetManager instance;
  /**
   * Receives status messages; every send is skipped while it is null.
   */
  public Handler handler;
  AudioManager audioManager;
  public DeviceListener listener;
  public HeadsetDetector plugMonitor;
  Context context;
  public AudioService connection;
  /**
   * Shared with DeviceInfoTask. Valid info makes the connection use its alternate protocol.
   */
  public DeviceInfo deviceInfo = new DeviceInfo();
  /**
   * When false, MessageHandler drops messages and no device-info thread starts.
   */
  public boolean enabled = true;
  /**
   * Its volumeOffset is added to the volume. Null means an offset of 0 and is passed as-is to
   * connectDevice.
   */
  public AudioSettings audioSet = null;
  /**
   * Held for the whole of tryCommand, so commands from any thread go out one at a time.
   */
  private Object lock = new Object();
  private final HeadsetDetector.HeadsetListener plugCallback = new PlugStateListener(this);
  final long waitTimeout = 200L;
  /**
   * Set when the connection is started; DeviceInfoTask measures its elapsed time from this value.
   */
  long lastUpdateTime = 0L;
  Handler infoHandler = new MessageHandler(this);
  private final SerialDevice commandCallback = new SerialDeviceCallback(this);
  int timeoutMs = 1200;
  int retryCount = 3;
  CommandListener snCommand = new ManagerResponseListener(this);
  /**
   * Four serial parts, with -1 marking a missing one; a received byte of value -1 also reads as
   * missing.
   */
  byte[] snBytes = { -1, -1, -1, -1 };
  Object snLock = new Object();
  int snIndex = 0;
  /**
   * volatile so the busy-wait loops see values written on another thread.
   */
  volatile String resultText = "";
  volatile boolean resultFlag = false;



  /**
   * Wires the detector's listener and the connection's two listeners before registering receivers,
   * so the sticky headset-plug broadcast delivered on registration already reaches plugCallback.
   */
  private HeadsetManager(Context context)
  {
    this.context = context;
    AnalysisEntry.registerProfiles();
    this.plugMonitor = new HeadsetDetector(context);
    this.plugMonitor.listener = this.plugCallback;
    this.connection = new AudioService();
    this.connection.listener = this.commandCallback;
    this.connection.commandListener = this.snCommand;
    registerPlugReceivers();
  }

  private boolean sendFirstAuxCommand()
  {
    return tryCommand(CMD_AUX_FIRST, this.timeoutMs);
  }

  private boolean sendSecondAuxCommand()
  {
    return tryCommand(CMD_AUX_SECOND, this.timeoutMs);
  }

  /**
   * Lazily builds the single instance. The context is used only on the call that creates it.
   */
  public static HeadsetManager getInstance(Context context)
  {
    new StringBuilder("getInstence  Version:").append(CollectorData.getVersion()).append(",lastEdit:").append(CollectorData.lastEdit());
    if (instance == null) {
      instance = new HeadsetManager(context);
    }
    return instance;
  }

  /**
   * Seeds type and serial from values the caller already has, so DeviceInfoTask finds valid info
   * and skips its queries. The connection switches to the alternate protocol only if these values
   * make the info valid.
   */
  private void setFastStart(int type, String serialNumber)
  {
    this.deviceInfo.setSerialNumber(serialNumber);
    this.deviceInfo.setType(type);
    getClass().getSimpleName();
    new StringBuilder("setFastStart  sn :").append(serialNumber).append(",type=").append(type);
    this.connection.setAlternateProtocol(this.deviceInfo.isValid());
  }

  /**
   * Sets the connection's sleepInterval; timeoutMs for commands is unchanged.
   */
  private void setTimeout(long interval)
  {
    this.connection.sleepInterval = interval;
  }

  private void setHandler(Handler handler)
  {
    this.handler = handler;
  }

  private void setListener(DeviceListener listener)
  {
    this.listener = listener;
  }

  private void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /**
   * Replaces audioSet with fresh defaults before applying the three values, so earlier settings
   * are not kept.
   */
  private void setConnect(boolean inverse, boolean polarity, int volumeOffset)
  {
    this.audioSet = AudioSettings.createDefault();
    new StringBuilder("setConnect    ----    AudioSet.getDefault  def:").append(this.audioSet == null);
    this.audioSet.inverse = inverse;
    this.audioSet.polarity = polarity;
    this.audioSet.volumeOffset = volumeOffset;
  }

  /**
   * Per-part query for slot index, up to 3 attempts. Returns true once that slot is filled. If
   * all four slots are filled first, it decodes them and returns the decoded validity instead.
   */
  private boolean checkSn(int index)
  {
    DeviceInfo info = this.deviceInfo;
    int i = 0;
    while (i < 3)
    {
      new StringBuilder("checkSn ---------------------- n:").append(index).append(",i=").append(i);
      if (allSnReceived())
      {
        info.setSnParts(PacketParser.decodeHeader(this.snBytes));
        return info.isValid();
      }
      if ((this.snBytes[index] == -1) && (tryCommand(CommandBuilder.getCommand(index), this.timeoutMs)))
      {
        new StringBuilder("checkSn ---------------------- tryCommand answer n:").append(index).append(",i=").append(i);
        long l1 = System.currentTimeMillis();
        while (System.currentTimeMillis() - l1 < this.waitTimeout) {
          if (this.snBytes[index] != -1) {
            return true;
          }
        }
      }
      i += 1;
    }
    return this.snBytes[index] != -1;
  }

  /**
   * Writes the four serial parts with header codes 4 to 7, each carrying one byte of the record
   * built from mode, year, month and num. The && chain stops at the first part unanswered after
   * retryCount attempts, and later parts are not sent.
   */
  private boolean setSnAll(int mode, int year, int month, int num)
  {
    byte[] record = CommandBuilder.buildRecord(mode, year, month, num);
    return (setSn(0, this.retryCount, CommandBuilder.buildHeader((byte)4, record[0]), this.timeoutMs)) && (setSn(1, this.retryCount, CommandBuilder.buildHeader((byte)5, record[1]), this.timeoutMs)) && (setSn(2, this.retryCount, CommandBuilder.buildHeader((byte)6, record[2]), this.timeoutMs)) && (setSn(3, this.retryCount, CommandBuilder.buildHeader((byte)7, record[3]), this.timeoutMs));
  }

  /**
   * Sends the same command up to attempts times. Returns true on the first answer, or false if
   * attempts is 0 or nothing answers.
   */
  private boolean setSn(int part, int attempts, byte[] command, long timeout)
  {
    boolean answered = false;
    int i = 0;
    while (i < attempts)
    {
      answered = tryCommand(command, timeout);
      getClass().getSimpleName();
      new StringBuilder("setSn:").append(part).append(",isok:").append(answered);
      if (answered) {
        return answered;
      }
      i += 1;
    }
    return answered;
  }

  /**
   * Forgets the current identity, sets type to 0 and empties every slot. It then reads the serial
   * again, in bulk when bulk is true or part by part otherwise. The parameter is reused to hold
   * that result.
   */
  private boolean resetSn(boolean bulk)
  {
    System.currentTimeMillis();
    this.deviceInfo.reset();
    this.deviceInfo.setType(0);
    int i = 0;
    while (i < this.snBytes.length)
    {
      this.snBytes[i] = -1;
      i += 1;
    }
    bulk = bulk ? fetchDeviceInfo() : fallbackDeviceInfo();
    System.currentTimeMillis();
    return bulk;
  }

  private Handler getHandler()
  {
    return this.handler;
  }

  private boolean isEnabled()
  {
    return this.enabled;
  }

  private boolean hasDeviceInfo()
  {
    return this.deviceInfo.isValid();
  }

  private String getDeviceName()
  {
    return this.deviceInfo.serialNumber;
  }

  private int getDeviceType()
  {
    return this.deviceInfo.type;
  }

  private void clearAudioSet()
  {
    this.audioSet = null;
  }

  /**
   * True only while the detector has seen both a microphone and a wired headset.
   */
  private boolean isHeadsetPlugged()
  {
    HeadsetDetector detector = this.plugMonitor;
    return (detector.micPresent) && (detector.headsetPlugged);
  }

  private boolean isVolumeReady()
  {
    return this.connection.isConnected();
  }

  /**
   * Records the start time and starts the connection. It then sets the music stream to one step
   * below its maximum plus the audioSet offset: maximum 15 with offset -2 gives 12, and with no
   * audioSet it gives 14. Flags 0 set the volume without showing UI. The protocol choice and
   * connectDevice come after the volume is set.
   */
  private void updateVolume()
  {
    this.lastUpdateTime = System.currentTimeMillis();
    this.connection.start();
    this.audioManager = ((AudioManager)this.context.getSystemService("audio"));
    this.audioManager.getMode();
    int i = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    this.audioManager.isMusicActive();
    this.audioManager.isMicrophoneMute();
    int j = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    AudioSettings settings = this.audioSet;
    int k = j - 1 + (settings == null ? 0 : settings.volumeOffset);
    new StringBuilder("updateVolume -- streamMaxVolume=").append(j).append(",setVolume=").append(k).append(",volume=").append(i);
    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, k, 0);
    this.connection.setAlternateProtocol(this.deviceInfo.isValid());
    this.connection.connectDevice(this.audioSet);
  }

  /**
   * Guarded by registered, so a second call does not unregister again; Android rejects that with
   * IllegalArgumentException.
   */
  private void unregisterPlugReceivers()
  {
    HeadsetDetector detector = this.plugMonitor;
    if (detector.registered)
    {
      detector.micPresent = false;
      detector.headsetPlugged = false;
      detector.registered = false;
      detector.context.unregisterReceiver(detector.headsetReceiver);
      detector.context.unregisterReceiver(detector.noisyReceiver);
    }
  }

  /**
   * Sets registered first so repeated calls do nothing. It starts the plug-check thread only if
   * the detector is enabled and clears both plug flags. It then registers receivers for
   * HEADSET_PLUG and AUDIO_BECOMING_NOISY.
   */
  public final void registerPlugReceivers()
  {
    HeadsetDetector detector = this.plugMonitor;
    if (!detector.registered)
    {
      detector.registered = true;
      if (detector.enabled)
      {
        detector.detectThread = new Thread(detector.checkRunnable, "YK-Check-HeadsetPlug");
        detector.detectThread.start();
      }
      detector.lastChangeTime = System.currentTimeMillis();
      detector.micPresent = false;
      detector.headsetPlugged = false;
      IntentFilter plugFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
      detector.headsetReceiver = detector.new HeadsetPlugReceiver();
      detector.context.registerReceiver(detector.headsetReceiver, plugFilter);
      IntentFilter noisyFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
      detector.noisyReceiver = detector.new NoisyReceiver();
      detector.context.registerReceiver(detector.noisyReceiver, noisyFilter);
    }
  }

  /**
   * Applies the same volume rule as updateVolume without touching the connection.
   */
  private void adjustVolume()
  {
    this.audioManager = ((AudioManager)this.context.getSystemService("audio"));
    this.audioManager.getMode();
    int i = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    this.audioManager.isMusicActive();
    this.audioManager.isMicrophoneMute();
    int j = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    AudioSettings settings = this.audioSet;
    int k = j - 1 + (settings == null ? 0 : settings.volumeOffset);
    new StringBuilder("updateVolume -- streamMaxVolume=").append(j).append(",setVolume=").append(k).append(",volume=").append(i);
    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, k, 0);
  }

  private void startConnection()
  {
    this.connection.start();
  }

  private boolean isConnection()
  {
    return this.connection.running;
  }

  private void stopConnection()
  {
    this.connection.stop();
  }

  /**
   * Moves the voltage reader to the newest ring-buffer entry and takes that entry's timestamp, so
   * reading continues from the latest audio. If there is no entry, the reader is left unchanged.
   */
  private void applyAudioSet()
  {
    VoltageReader reader = this.connection.processor.decoder.reader;
    int i = reader.ringBuffer.lastWriteIndex;
    AudioIoCallback entry = reader.ringBuffer.getEntry(i);
    if (entry != null)
    {
      reader.readLastTime = entry.timestamp;
      reader.readIn = i;
    }
  }

  private DeviceInfo getDeviceInfo()
  {
    return this.deviceInfo;
  }

  /**
   * Reads the type in up to three attempts and sends nothing more once type is no longer -1. With
   * no type it returns false and leaves the serial alone. Otherwise it clears the slots, tries the
   * bulk serial query, and falls back to per-part queries if that gives no valid info.
   */
  private boolean queryDeviceInfo()
  {
    this.deviceInfo.reset();
    int i = 0;
    while (i < 3)
    {
      if ((this.deviceInfo.type == -1) && (tryCommand(CMD_QUERY_TYPE, this.timeoutMs)))
      {
        long l = System.currentTimeMillis();
        while (System.currentTimeMillis() - l < this.waitTimeout)
        {
          if (this.deviceInfo.type != -1) {
            break;
          }
        }
      }
      i += 1;
    }
    if (this.deviceInfo.type == -1) {
      return false;
    }
    i = 0;
    while (i < this.snBytes.length)
    {
      this.snBytes[i] = -1;
      i += 1;
    }
    if (!fetchDeviceInfo()) {
      return fallbackDeviceInfo();
    }
    return this.deviceInfo.isValid();
  }

  /**
   * Same steps and result as queryDeviceInfo.
   */
  private boolean queryDeviceInfoRetry()
  {
    this.deviceInfo.reset();
    int i = 0;
    while (i < 3)
    {
      if ((this.deviceInfo.type == -1) && (tryCommand(CMD_QUERY_TYPE, this.timeoutMs)))
      {
        long l = System.currentTimeMillis();
        while (System.currentTimeMillis() - l < this.waitTimeout)
        {
          if (this.deviceInfo.type != -1) {
            break;
          }
        }
      }
      i += 1;
    }
    if (this.deviceInfo.type == -1) {
      return false;
    }
    i = 0;
    while (i < this.snBytes.length)
    {
      this.snBytes[i] = -1;
      i += 1;
    }
    if (!fetchDeviceInfo()) {
      return fallbackDeviceInfo();
    }
    return this.deviceInfo.isValid();
  }

  /**
   * Checks every slot and returns false if any holds -1.
   */
  private boolean allSnReceived()
  {
    int i = 0;
    boolean allFilled = true;
    for (;;)
    {
      if (i >= this.snBytes.length) {
        return allFilled;
      }
      if (this.snBytes[i] == -1) {
        allFilled = false;
      }
      i += 1;
    }
  }

  /**
   * Clears resultText so any non-empty value seen later arrived after this query began, then tries
   * up to three times. It returns false if nothing is answered, or if no text appears within
   * waitTimeout of an answer.
   */
  private boolean queryResultText()
  {
    this.resultText = "";
    int i = 0;
    while (i < 3)
    {
      if (tryCommand(CMD_QUERY_TEXT, this.timeoutMs))
      {
        // The answer arrives asynchronously; poll for up to 200 ms.
        long l = System.currentTimeMillis();
        while (System.currentTimeMillis() - l < this.waitTimeout)
        {
          if (!this.resultText.equals("")) {
            return true;
          }
        }
      }
      i += 1;
    }
    return false;
  }

  /**
   * Waits for resultFlag to become true after each answer. An answer that leaves it false counts
   * as a failed attempt.
   */
  private boolean queryResultFlag()
  {
    this.resultFlag = false;
    int i = 0;
    while (i < 3)
    {
      if (tryCommand(CMD_QUERY_FLAG, this.timeoutMs))
      {
        long l = System.currentTimeMillis();
        while (System.currentTimeMillis() - l < this.waitTimeout)
        {
          if (this.resultFlag) {
            return true;
          }
        }
      }
      i += 1;
    }
    return false;
  }

  /**
   * The lock allows only one command in flight. The checker is registered with the connection
   * while it waits. The callback is cleared on both exits, so a late reply never reaches a
   * finished checker. Because the test uses <=, the wait can run slightly past timeout.
   */
  final boolean tryCommand(byte[] command, long timeout)
  {
    synchronized (this.lock)
    {
      long l1 = System.currentTimeMillis();
      AnswerChecker checker = new AnswerChecker(new CommandTask(this, command), timeout);
      this.connection.setCallback(checker);
      do
      {
        if (checker.isFinished())
        {
          long l2 = System.currentTimeMillis() - l1;
          getClass().getSimpleName();
          new StringBuilder("tryCommand cost:").append(l2).append(",timeOut=").append(timeout);
          this.connection.setCallback(null);
          checker.destroy();
          return checker.isAnswered();
        }
      } while (System.currentTimeMillis() - l1 <= timeout);
      this.connection.setCallback(null);
      checker.destroy();
      return false;
    }
  }

  @Override
  public final boolean sendPrimaryCommand()
  {
    return tryCommand(CMD_PRIMARY, this.timeoutMs);
  }

  @Override
  public final boolean sendSecondaryCommand()
  {
    return tryCommand(CMD_SECONDARY, this.timeoutMs);
  }

  /**
   * Stops the connection before dropping the receivers. The receiver step is guarded like
   * unregisterPlugReceivers, so calling both is harmless.
   */
  @Override
  public final void close()
  {
    this.connection.stop();
    HeadsetDetector detector = this.plugMonitor;
    if (detector.registered)
    {
      detector.micPresent = false;
      detector.headsetPlugged = false;
      detector.registered = false;
      detector.context.unregisterReceiver(detector.headsetReceiver);
      detector.context.unregisterReceiver(detector.noisyReceiver);
    }
  }

  /**
   * Makes up to three bulk serial queries, each decoding as soon as all four slots are filled
   * within waitTimeout of an answer. If no round completes, it returns the validity deviceInfo
   * already had.
   */
  public final boolean fetchDeviceInfo()
  {
    int i = 0;
    while (i < 3)
    {
      if (allSnReceived())
      {
        this.deviceInfo.setSnParts(PacketParser.decodeHeader(this.snBytes));
        return this.deviceInfo.isValid();
      }
      if (tryCommand(CMD_QUERY_SN, this.timeoutMs))
      {
        long l = System.currentTimeMillis();
        boolean complete = true;
        while (System.currentTimeMillis() - l < this.waitTimeout)
        {
          complete = allSnReceived();
          if (complete) {
            break;
          }
        }
        if (complete)
        {
          this.deviceInfo.setSnParts(PacketParser.decodeHeader(this.snBytes));
          return this.deviceInfo.isValid();
        }
      }
      i += 1;
    }
    return this.deviceInfo.isValid();
  }

  /**
   * Queries parts in the order 2, 1, 0, 3. The first part that stays missing ends the chain, and
   * the current validity is returned without decoding.
   */
  public final boolean fallbackDeviceInfo()
  {
    DeviceInfo info = this.deviceInfo;
    // Query the serial parts one by one when the bulk query failed.
    boolean allChecked = (checkSn(2)) && (checkSn(1)) && (checkSn(0)) && (checkSn(3));
    if ((allChecked) && (allSnReceived()))
    {
      info.setSnParts(PacketParser.decodeHeader(this.snBytes));
      return info.isValid();
    }
    return info.isValid();
  }
}
