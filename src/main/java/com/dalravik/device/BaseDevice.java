/*
 * Keeps a command-and-answer exchange with a device over a byte stream and builds its type and
 * four-part serial from the answers. Incoming bytes enter through write and go to a StreamDecoder
 * whose listener is a DataDispatcher. Outgoing commands go through tryCommand, which holds lock so
 * only one command waits at a time, and which publishes its AnswerChecker in snCommand under
 * snLock. The query methods call tryCommand, then poll snBytes, deviceInfo.type, resultText or
 * resultFlag until they leave their empty values. queryDeviceInfo and resetSn set every serial
 * slot back to -1 before asking, so parts left from an earlier query are not decoded.
 */
package com.dalravik.device;

import android.content.Context;

import com.dalravik.stream.DataSink;
import com.dalravik.stream.StreamDecoder;
import com.dalravik.stream.StreamListener;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

public abstract class BaseDevice
  implements DataSink, DeviceCommands, Closeable
{
  /**
   * Held for the whole of tryCommand, so commands from different threads go out one after another.
   */
  private Object lock = new Object();
  /**
   * Answer timeout in milliseconds for each attempt in every query here.
   */
  private int timeoutMs = 1200;
  /**
   * Milliseconds to poll a shared field after a command was answered, before the next attempt.
   */
  final long waitTimeout = 200L;
  int retryCount = 3;
  /**
   * Four serial parts. allSnReceived and checkSn treat -1 as empty, so a received byte of value -1
   * reads as missing.
   */
  byte[] snBytes = { -1, -1, -1, -1 };
  Object snWriteLock = new Object();
  int snIndex = 0;
  /**
   * Checker of the command in flight, or null between commands; it is replaced only under snLock.
   */
  AnswerListener snCommand = null;
  long timeout = 0L;
  private StreamDecoder packetParser;
  private PacketParser snReader = new PacketParser();
  Object snLock = new Object();
  Context context;
  private OutputStream outputStream;
  ResponseListener commandHandler = new BaseResponseListener(this);
  StreamListener commandSender = new DataDispatcher(this);
  DeviceListener listener;
  /**
   * volatile so that a value written on another thread is seen by the busy-wait loops in
   * queryResultText and queryResultFlag.
   */
  volatile String resultText = "";
  volatile boolean resultFlag = false;
  DeviceInfo deviceInfo = new DeviceInfo();

  public BaseDevice()
  {
    // Builds the decoder around snReader and then sets commandSender as its listener; write relies
    // on both being in place.
    this.packetParser = new StreamDecoder(this.snReader);
    this.packetParser.listener = this.commandSender;
  }

  private void setSnCommand(AnswerChecker checker)
  {
    synchronized (this.snLock)
    {
      this.snCommand = checker;
      return;
    }
  }

  private void setListener(DeviceListener listener)
  {
    this.listener = listener;
  }

  private void setOutputStream(OutputStream outputStream)
  {
    this.outputStream = outputStream;
  }

  public abstract void onStart();

  @Override
  public final void write(byte[] data, int length)
  {
    this.packetParser.parse(data, length);
  }

  /**
   * Asks for serial part index (0 to 3) in up to three rounds. Each round first decodes all four
   * parts if they are complete. Otherwise, if the slot is still -1 and the part command is
   * answered, it polls up to waitTimeout for the slot. The worst case with the defaults is three
   * rounds of about 1200 + 200 ms, roughly 4.2 s. If the slot is already filled but others are
   * missing, no command is sent and the result is true after the rounds.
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
   * built from mode, year, month and num. The && chain stops at the first part that gets no answer
   * after retryCount attempts, so later parts are not sent and the result is false.
   */
  private boolean setSnAll(int mode, int year, int month, int num)
  {
    byte[] record = CommandBuilder.buildRecord(mode, year, month, num);
    return (setSn(0, this.retryCount, CommandBuilder.buildHeader((byte)4, record[0]), this.timeoutMs)) && (setSn(1, this.retryCount, CommandBuilder.buildHeader((byte)5, record[1]), this.timeoutMs)) && (setSn(2, this.retryCount, CommandBuilder.buildHeader((byte)6, record[2]), this.timeoutMs)) && (setSn(3, this.retryCount, CommandBuilder.buildHeader((byte)7, record[3]), this.timeoutMs));
  }

  /**
   * Stops at the first answer. With attempts 0 it sends nothing and returns false.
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
   * again, in one bulk query when bulk is true or part by part otherwise. The parameter is reused
   * to hold that result.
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

  /**
   * Registers a checker for the command in snCommand and spins until it finishes or timeout ms
   * pass. Both exits clear snCommand and destroy the checker. The result is true only if the
   * checker was answered.
   */
  private boolean tryCommand(byte[] command, long timeout)
  {
    synchronized (this.lock)
    {
      long l1 = System.currentTimeMillis();
      AnswerChecker checker = new AnswerChecker(new BaseCommandTask(this, command), timeout);
      setSnCommand(checker);
      do
      {
        if (checker.isFinished())
        {
          long l2 = System.currentTimeMillis() - l1;
          getClass().getSimpleName();
          new StringBuilder("tryCommand cost:").append(l2).append(",timeOut=").append(timeout);
          setSnCommand(null);
          checker.destroy();
          return checker.isAnswered();
        }
      } while (System.currentTimeMillis() - l1 <= timeout);
      setSnCommand(null);
      checker.destroy();
      return false;
    }
  }

  private boolean isDeviceInfoReady()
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

  private DeviceInfo getDeviceInfo()
  {
    return this.deviceInfo;
  }

  /**
   * Reads the type first, then the serial. The type loop makes up to three attempts and sends
   * nothing more once type is no longer -1. With no type it returns false and leaves the serial
   * alone. Otherwise it clears the slots and tries the bulk query. If that gives no valid info, it
   * falls back to per-part queries.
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
   * Makes up to three bulk serial queries. A round decodes as soon as all four slots are filled,
   * either before sending or within waitTimeout after an answer. If no round completes, it returns
   * the validity deviceInfo already had.
   */
  private boolean fetchDeviceInfo()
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

  private boolean fallbackDeviceInfo()
  {
    DeviceInfo info = this.deviceInfo;
    // Query the serial parts one by one when the bulk query failed.
    boolean allChecked = (checkSn(2)) && (checkSn(1)) && (checkSn(0)) && (checkSn(3));
    // Decodes only when every checked part is present; otherwise the earlier validity stands.
    if ((allChecked) && (allSnReceived()))
    {
      info.setSnParts(PacketParser.decodeHeader(this.snBytes));
      return info.isValid();
    }
    return info.isValid();
  }

  /**
   * Scans all four slots and returns true only if none is -1.
   */
  private boolean allSnReceived()
  {
    boolean allFilled = true;
    int i = 0;
    while (i < this.snBytes.length)
    {
      if (this.snBytes[i] == -1) {
        allFilled = false;
      }
      i += 1;
    }
    return allFilled;
  }

  /**
   * Clears resultText so that any non-empty value seen later arrived after this query began. It
   * then tries the text command up to three times. It returns false if no attempt is answered, or
   * if no text appears within waitTimeout of an answer.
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
   * Like queryResultText, but waits for resultFlag to become true. An answer that leaves it false
   * counts as a failed attempt.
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
   * Sends one attempt with the default timeout and does not retry.
   */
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

  private boolean sendFirstAuxCommand()
  {
    return tryCommand(CMD_AUX_FIRST, this.timeoutMs);
  }

  private boolean sendSecondAuxCommand()
  {
    return tryCommand(CMD_AUX_SECOND, this.timeoutMs);
  }

  @Override
  public void close()
      throws IOException
  {
  }
}
