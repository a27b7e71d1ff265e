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
   * Only the first call's context is kept; later calls return this instance and ignore their
   * argument.
   */
  private static HeadsetManager instance;
  public Handler handler;
  AudioManager audioManager;
  public DeviceListener listener;
  public HeadsetDetector plugMonitor;
  Context context;
  public AudioService connection;
  public DeviceInfo deviceInfo = new DeviceInfo();
  public boolean enabled = true;
  public AudioSettings audioSet = null;
  private Object lock = new Object();
  private final HeadsetDetector.HeadsetListener plugCallback = new PlugStateListener(this);
  final long waitTimeout = 200L;
  long lastUpdateTime = 0L;
  Handler infoHandler = new MessageHandler(this);
  private final SerialDevice commandCallback = new SerialDeviceCallback(this);
  int timeoutMs = 1200;
  int retryCount = 3;
  CommandListener snCommand = new ManagerResponseListener(this);
  /**
   * -1 marks a serial part not received yet. Every query loop polls these four slots until none is
   * -1.
   */
  byte[] snBytes = { -1, -1, -1, -1 };
  Object snLock = new Object();
  int snIndex = 0;
  volatile String resultText = "";
  volatile boolean resultFlag = false;



  /**
   * Callbacks are wired before registerPlugReceivers, so an early plug broadcast already finds its
   * listeners set.
   */
  private HeadsetManager(Context paramContext)
  {
    this.context = paramContext;
    AnalysisEntry.registerProfiles();
    this.plugMonitor = new HeadsetDetector(paramContext);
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

  public static HeadsetManager getInstance(Context paramContext)
  {
    new StringBuilder("getInstence  Version:").append(CollectorData.getVersion()).append(",lastEdit:").append(CollectorData.lastEdit());
    if (instance == null) {
      instance = new HeadsetManager(paramContext);
    }
    return instance;
  }

  private void setFastStart(int paramInt, String paramString)
  {
    this.deviceInfo.setSerialNumber(paramString);
    this.deviceInfo.setType(paramInt);
    getClass().getSimpleName();
    new StringBuilder("setFastStart  sn :").append(paramString).append(",type=").append(paramInt);
    this.connection.setAlternateProtocol(this.deviceInfo.isValid());
  }

  private void setTimeout(long paramLong)
  {
    this.connection.sleepInterval = paramLong;
  }

  private void setHandler(Handler paramHandler)
  {
    this.handler = paramHandler;
  }

  private void setListener(DeviceListener paramDeviceListener)
  {
    this.listener = paramDeviceListener;
  }

  private void setEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }

  /**
   * Takes AudioSet.getDefault() and overwrites its flags and volume offset. updateVolume later
   * reads the offset.
   */
  private void setConnect(boolean paramBoolean1, boolean paramBoolean2, int paramInt)
  {
    this.audioSet = AudioSettings.createDefault();
    new StringBuilder("setConnect    ----    AudioSet.getDefault  def:").append(this.audioSet == null);
    this.audioSet.inverse = paramBoolean1;
    this.audioSet.polarity = paramBoolean2;
    this.audioSet.volumeOffset = paramInt;
  }

  /**
   * Per-part query for slot paramInt, up to 3 attempts. Returns true once that slot is filled. If
   * all four slots are filled first, it decodes them and returns the decoded validity instead.
   */
  private boolean checkSn(int paramInt)
  {
    DeviceInfo localDeviceInfo = this.deviceInfo;
    int i = 0;
    while (i < 3)
    {
      new StringBuilder("checkSn ---------------------- n:").append(paramInt).append(",i=").append(i);
      if (allSnReceived())
      {
        localDeviceInfo.setSnParts(PacketParser.decodeHeader(this.snBytes));
        return localDeviceInfo.isValid();
      }
      // A slot that is already filled is not asked again. Each answered command then gets up to
      // waitTimeout (200 ms) for the reply.
      if ((this.snBytes[paramInt] == -1) && (tryCommand(CommandBuilder.getCommand(paramInt), this.timeoutMs)))
      {
        new StringBuilder("checkSn ---------------------- tryCommand answer n:").append(paramInt).append(",i=").append(i);
        long l1 = System.currentTimeMillis();
        while (System.currentTimeMillis() - l1 < this.waitTimeout) {
          if (this.snBytes[paramInt] != -1) {
            return true;
          }
        }
      }
      i += 1;
    }
    return this.snBytes[paramInt] != -1;
  }

  /**
   * Writes the record as four parts; part i goes with header byte 4+i. The && chain stops at the
   * first part that fails after retryCount tries, and parts already written stay written.
   */
  private boolean setSnAll(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    byte[] arrayOfByte = CommandBuilder.buildRecord(paramInt1, paramInt2, paramInt3, paramInt4);
    return (setSn(0, this.retryCount, CommandBuilder.buildHeader((byte)4, arrayOfByte[0]), this.timeoutMs)) && (setSn(1, this.retryCount, CommandBuilder.buildHeader((byte)5, arrayOfByte[1]), this.timeoutMs)) && (setSn(2, this.retryCount, CommandBuilder.buildHeader((byte)6, arrayOfByte[2]), this.timeoutMs)) && (setSn(3, this.retryCount, CommandBuilder.buildHeader((byte)7, arrayOfByte[3]), this.timeoutMs));
  }

  /**
   * Sends the same command up to paramInt2 times. Returns true on the first answer, or false if
   * paramInt2 is 0 or nothing answers.
   */
  private boolean setSn(int paramInt1, int paramInt2, byte[] paramArrayOfByte, long paramLong)
  {
    boolean bool = false;
    int i = 0;
    while (i < paramInt2)
    {
      bool = tryCommand(paramArrayOfByte, paramLong);
      getClass().getSimpleName();
      new StringBuilder("setSn:").append(paramInt1).append(",isok:").append(bool);
      if (bool) {
        return bool;
      }
      i += 1;
    }
    return bool;
  }

  /**
   * Clears the cached info and every serial slot, so no stale part mixes with the new reply. Type
   * is set to 0 here, not -1, and the type query is skipped. true uses the bulk query; false goes
   * part by part.
   */
  private boolean resetSn(boolean paramBoolean)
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
    paramBoolean = paramBoolean ? fetchDeviceInfo() : fallbackDeviceInfo();
    System.currentTimeMillis();
    return paramBoolean;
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
   * Both a mic and a plug must be reported.
   */
  private boolean isHeadsetPlugged()
  {
    HeadsetDetector localHeadsetDetector = this.plugMonitor;
    return (localHeadsetDetector.micPresent) && (localHeadsetDetector.headsetPlugged);
  }

  private boolean isVolumeReady()
  {
    return this.connection.isConnected();
  }

  /**
   * Start sequence: start the connection, set stream 3 (STREAM_MUSIC) volume, pick the protocol,
   * then connect. The protocol is set before connectDevice so the connection uses it.
   */
  private void updateVolume()
  {
    this.lastUpdateTime = System.currentTimeMillis();
    this.connection.start();
    this.audioManager = ((AudioManager)this.context.getSystemService("audio"));
    this.audioManager.getMode();
    int i = this.audioManager.getStreamVolume(3);
    this.audioManager.isMusicActive();
    this.audioManager.isMicrophoneMute();
    int j = this.audioManager.getStreamMaxVolume(3);
    AudioSettings localAudioSet = this.audioSet;
    // Target is one step below max plus the offset. Example: max 15, offset 0 → 14; offset 1 → 15.
    int k = j - 1 + (localAudioSet == null ? 0 : localAudioSet.volumeOffset);
    new StringBuilder("updateVolume -- streamMaxVolume=").append(j).append(",setVolume=").append(k).append(",volume=").append(i);
    this.audioManager.setStreamVolume(3, k, 0);
    this.connection.setAlternateProtocol(this.deviceInfo.isValid());
    this.connection.connectDevice(this.audioSet);
  }

  /**
   * The registered check keeps unregisterReceiver from running on receivers that were never
   * registered, which Android rejects.
   */
  private void unregisterPlugReceivers()
  {
    HeadsetDetector localHeadsetDetector = this.plugMonitor;
    if (localHeadsetDetector.registered)
    {
      localHeadsetDetector.micPresent = false;
      localHeadsetDetector.headsetPlugged = false;
      localHeadsetDetector.registered = false;
      localHeadsetDetector.context.unregisterReceiver(localHeadsetDetector.headsetReceiver);
      localHeadsetDetector.context.unregisterReceiver(localHeadsetDetector.noisyReceiver);
    }
  }

  /**
   * Idempotent: the flag is set first, so later calls do nothing. Plug state is cleared, so
   * nothing counts as plugged until a broadcast arrives.
   */
  public final void registerPlugReceivers()
  {
    HeadsetDetector localHeadsetDetector = this.plugMonitor;
    if (!localHeadsetDetector.registered)
    {
      localHeadsetDetector.registered = true;
      if (localHeadsetDetector.enabled)
      {
        localHeadsetDetector.detectThread = new Thread(localHeadsetDetector.checkRunnable, "YK-Check-HeadsetPlug");
        localHeadsetDetector.detectThread.start();
      }
      localHeadsetDetector.lastChangeTime = System.currentTimeMillis();
      localHeadsetDetector.micPresent = false;
      localHeadsetDetector.headsetPlugged = false;
      IntentFilter localIntentFilter1 = new IntentFilter("android.intent.action.HEADSET_PLUG");
      localHeadsetDetector.headsetReceiver = localHeadsetDetector.new HeadsetPlugReceiver();
      localHeadsetDetector.context.registerReceiver(localHeadsetDetector.headsetReceiver, localIntentFilter1);
      IntentFilter localIntentFilter2 = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
      localHeadsetDetector.noisyReceiver = localHeadsetDetector.new NoisyReceiver();
      localHeadsetDetector.context.registerReceiver(localHeadsetDetector.noisyReceiver, localIntentFilter2);
    }
  }

  /**
   * Same volume rule as updateVolume, but without touching the connection.
   */
  private void adjustVolume()
  {
    this.audioManager = ((AudioManager)this.context.getSystemService("audio"));
    this.audioManager.getMode();
    int i = this.audioManager.getStreamVolume(3);
    this.audioManager.isMusicActive();
    this.audioManager.isMicrophoneMute();
    int j = this.audioManager.getStreamMaxVolume(3);
    AudioSettings localAudioSet = this.audioSet;
    int k = j - 1 + (localAudioSet == null ? 0 : localAudioSet.volumeOffset);
    new StringBuilder("updateVolume -- streamMaxVolume=").append(j).append(",setVolume=").append(k).append(",volume=").append(i);
    this.audioManager.setStreamVolume(3, k, 0);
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
   * Copies the newest buffered entry into the reader's current value and index. A null entry
   * leaves both unchanged.
   */
  private void applyAudioSet()
  {
    VoltageReader localVoltageReader = this.connection.processor.decoder.reader;
    int i = localVoltageReader.ringBuffer.lastWriteIndex;
    AudioIoCallback localBufferEntry = localVoltageReader.ringBuffer.getEntry(i);
    if (localBufferEntry != null)
    {
      localVoltageReader.readLastTime = localBufferEntry.timestamp;
      localVoltageReader.readIn = i;
    }
  }

  private DeviceInfo getDeviceInfo()
  {
    return this.deviceInfo;
  }

  /**
   * Step one asks for the type (-1 = unknown) up to 3 times. Worst case is about 3 × (1200 + 200)
   * ms = 4.2 s. With no type it stops before any serial query. Otherwise it clears the slots and
   * tries the bulk serial query, then the per-part fallback.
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
        while (System.currentTimeMillis() - l < 200L)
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

  private boolean queryDeviceInfoRetry()
  {
    this.deviceInfo.reset();
    int i = 0;
    while (i < 3)
    {
      if ((this.deviceInfo.type == -1) && (tryCommand(CMD_QUERY_TYPE, this.timeoutMs)))
      {
        long l = System.currentTimeMillis();
        while (System.currentTimeMillis() - l < 200L)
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

  private boolean allSnReceived()
  {
    int i = 0;
    boolean bool = true;
    for (;;)
    {
      if (i >= this.snBytes.length) {
        return bool;
      }
      if (this.snBytes[i] == -1) {
        bool = false;
      }
      i += 1;
    }
  }

  /**
   * Empty resultText means no answer yet, so it is cleared before asking.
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
        while (System.currentTimeMillis() - l < 200L)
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

  private boolean queryResultFlag()
  {
    this.resultFlag = false;
    int i = 0;
    while (i < 3)
    {
      if (tryCommand(CMD_QUERY_FLAG, this.timeoutMs))
      {
        long l = System.currentTimeMillis();
        while (System.currentTimeMillis() - l < 200L)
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
   * finished checker. Because the test uses <=, the wait can run slightly past paramLong.
   */
  final boolean tryCommand(byte[] paramArrayOfByte, long paramLong)
  {
    synchronized (this.lock)
    {
      long l1 = System.currentTimeMillis();
      AnswerChecker localAnswerChecker = new AnswerChecker(new CommandTask(this, paramArrayOfByte), paramLong);
      this.connection.setCallback(localAnswerChecker);
      do
      {
        if (localAnswerChecker.isActive())
        {
          long l2 = System.currentTimeMillis() - l1;
          getClass().getSimpleName();
          new StringBuilder("tryCommand cost:").append(l2).append(",timeOut=").append(paramLong);
          this.connection.setCallback(null);
          localAnswerChecker.destroy();
          // Finished is not the same as answered; a finished checker without an answer yields
          // false.
          return localAnswerChecker.isAnswered();
        }
      } while (System.currentTimeMillis() - l1 <= paramLong);
      this.connection.setCallback(null);
      localAnswerChecker.destroy();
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
   * Stops the connection first, then does the same receiver teardown as unregisterPlugReceivers.
   */
  @Override
  public final void close()
  {
    this.connection.stop();
    HeadsetDetector localHeadsetDetector = this.plugMonitor;
    if (localHeadsetDetector.registered)
    {
      localHeadsetDetector.micPresent = false;
      localHeadsetDetector.headsetPlugged = false;
      localHeadsetDetector.registered = false;
      localHeadsetDetector.context.unregisterReceiver(localHeadsetDetector.headsetReceiver);
      localHeadsetDetector.context.unregisterReceiver(localHeadsetDetector.noisyReceiver);
    }
  }

  /**
   * Bulk serial query, up to 3 attempts. Parts may arrive late from an earlier attempt, so each
   * round checks first whether all slots are already filled. The result is the decoded validity,
   * not whether a reply came.
   */
  public final boolean fetchDeviceInfo()
  {
    int i = 0;
    while (i < 3)
    {
      if (allSnReceived())
      {
        int[] arrayOfInt = PacketParser.decodeHeader(this.snBytes);
        this.deviceInfo.setSnParts(arrayOfInt);
        return this.deviceInfo.isValid();
      }
      if (tryCommand(CMD_QUERY_SN, this.timeoutMs))
      {
        long l = System.currentTimeMillis();
        boolean bool = true;
        while (System.currentTimeMillis() - l < 200L)
        {
          bool = allSnReceived();
          if (bool) {
            break;
          }
        }
        if (bool)
        {
          int[] arrayOfInt = PacketParser.decodeHeader(this.snBytes);
          this.deviceInfo.setSnParts(arrayOfInt);
          return this.deviceInfo.isValid();
        }
      }
      i += 1;
    }
    return this.deviceInfo.isValid();
  }

  public final boolean fallbackDeviceInfo()
  {
    DeviceInfo localDeviceInfo = this.deviceInfo;
    // Query the serial parts one by one when the bulk query failed.
    boolean bool = (checkSn(2)) && (checkSn(1)) && (checkSn(0)) && (checkSn(3));
    // All four checks can pass only when each slot is filled, so allSnReceived guards the decode
    // itself.
    if ((bool) && (allSnReceived()))
    {
      localDeviceInfo.setSnParts(PacketParser.decodeHeader(this.snBytes));
      return localDeviceInfo.isValid();
    }
    return localDeviceInfo.isValid();
  }
}
