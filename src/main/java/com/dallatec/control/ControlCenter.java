/*
 * Connects a device byte stream to the app in both directions. onDataReceived joins each chunk
 * with any tail kept from the last chunk and splits it into frames that start with 0xFF. The
 * decoder held by the parser turns each frame into a short array, and onCommandReceived routes it
 * by id to the DeviceInput and the rate counters. Outgoing commands go through sendCommand, which
 * holds lock and polls an AnswerChecker until it finishes or the delay runs out; an id 31 frame
 * whose first value is 0 notifies that checker. ControlHandler shares commandState,
 * pendingCommand, pendingSince, lastDataTime and startTime, and clears them when the link drops.
 */
package com.dallatec.control;

import android.content.Context;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;

import com.dallatec.control.answer.AnswerChecker;
import com.dallatec.control.answer.Cancellable;
import com.dallatec.control.answer.DeviceInput;
import com.dallatec.control.answer.DeviceListener;
import com.c.h.stream.BufferListener;
import com.c.h.stream.CommandListener;
import com.c.h.stream.ConnectionListener;
import com.c.h.stream.EcgFrameDecoder;
import com.c.h.stream.EcgProtocol;
import com.c.h.stream.FrameParser;
import com.dallatec.protocol.stream.StatusListener;
import com.calnenex.filter.RateCounter;

/**
 * Implements the three stream listener interfaces so the decoder and parser built in the
 * constructor can call back into this object.
 */
public abstract class ControlCenter
        implements BufferListener, CommandListener, ConnectionListener
{
    static final byte NUL = 0;
    /**
     * ASCII bounds used by isValidChar: '0'..'9', 'a'..'z' and 'A'..'Z'.
     */
    static final byte DIGIT_0 = 0x30;
    static final byte DIGIT_9 = 0x39;
    static final byte LOWER_A = 0x61;
    static final byte LOWER_Z = 0x7a;
    static final byte UPPER_A = 0x41;
    static final byte UPPER_Z = 0x5a;
    /**
     * Marks "no command or state"; commandState and pendingCommand return to it when a reply
     * arrives, on reset and on disconnect.
     */
    static final byte UNSET = -1;
    public static final boolean DEBUG = true;
    /**
     * Wait in milliseconds that every command helper below passes to sendCommand as its delay.
     */
    public static long timeout = 300;
    public static long interval = 100;
    /**
     * ControlHandler calls the no-argument Handler constructor, so this object must be built on a
     * thread that has a Looper.
     */
    public final Handler handler;
    byte pendingCommand = UNSET;
    /**
     * While this holds 16, sendCommand rejects every request except command 16 with key UNSET;
     * replies with ids 18, 19, 21, 23, 24, 25 and 29 set it back to UNSET.
     */
    public byte commandState = UNSET;
    long pendingSince = 0;
    /**
     * Set to the current time by data frames and set to 0 once a reply clears commandState.
     */
    long lastDataTime = 0;
    /**
     * Set by ControlHandler on connect and cleared on disconnect; getElapsedTime reads it.
     */
    long startTime = 0;
    public StatusListener statusListener;
    public DeviceListener deviceListener;
    private boolean lostConnection = false;
    /**
     * Volatile so the checker that sendCommand publishes is visible to whichever thread calls
     * onCommandReceived for the id 31 reply.
     */
    private volatile Cancellable pendingCallback = null;
    /**
     * Receives each raw chunk after parsing, unchanged and without any carried-over bytes.
     */
    BufferListener listener;
    protected RateCounter byteCounterSec;
    protected RateCounter byteCounterMin;
    protected RateCounter accCounter;
    protected RateCounter ecgCounter;
    float lossRate = 0;
    boolean stopped = false;
    /**
     * Held by sendCommand for the whole wait, so only one command is in flight at a time.
     */
    Object lock = new Object();
    private Context context;
    private EcgFrameDecoder commandSender;
    private DeviceInput deviceInput;
    private FrameParser parser;

    /**
     * Wires the decoder and the parser back to this object as their listener. ECG and acc counters
     * use 60 s windows, and byte counters use 1 s and 60 s windows.
     */
    public ControlCenter(Context context)
    {
        this.handler = new ControlHandler(this);
        this.context = context;
        commandSender = new EcgFrameDecoder();
        commandSender.listener = this;
        parser = new FrameParser(commandSender);
        parser.listener = this;
        ecgCounter = new RateCounter("EcgCounter");
        ecgCounter.setIntervalSeconds(60);
        accCounter = new RateCounter("AccCounter");
        accCounter.setIntervalSeconds(60);

        byteCounterSec = new RateCounter("ByteCounterSec");
        byteCounterSec.setIntervalSeconds(1);
        byteCounterMin = new RateCounter("ByteCounterMin");
        byteCounterMin.setIntervalSeconds(60);
    }

    private static void noOpOne()
    {
    }

    private static void noOpTwo()
    {
    }

    public abstract boolean canSend();

    public abstract boolean isConnected();

    public abstract void onRawData(byte[] arg1);

    public abstract void onReset();

    /**
     * Compares the ECG counter's rate with the expected ecgTotal as a percentage, truncated to one
     * decimal. For example, rate 990 against 1000 gives (990-1000)/1000*1000 = -10, so -1.0; a
     * shortfall gives a negative result. It returns 0 when the counter is missing, ecgTotal is 0
     * or the rate is 0.
     */
    public final float getLossRate(int ecgTotal)
    {
        if (ecgCounter == null)
            return 0;
        if (ecgTotal == 0)
            return 0;
        float rate = ecgCounter.rate;
        if (rate == 0)
            return 0;
        // The int cast truncates toward zero before dividing by 10, leaving at most one decimal.
        int f = (int) ((rate - ecgTotal) / ecgTotal * 1000);
        float loss = (float) f / 10;
        return loss;
    }

    /**
     * Applies the debug flag to all four counters, but the interval only to the ECG, acc and
     * per-minute byte counters; the per-second byte counter keeps its 1 s window.
     */
    public final void configureCounters(int intervalSeconds, boolean dumpToSdcard)
    {
        if (ecgCounter != null)
        {
            ecgCounter.debug = dumpToSdcard;
            ecgCounter.setIntervalSeconds(intervalSeconds);
        }
        if (accCounter != null)
        {
            accCounter.debug = dumpToSdcard;
            accCounter.setIntervalSeconds(intervalSeconds);
        }
        if (byteCounterSec != null)
        {
            byteCounterSec.debug = dumpToSdcard;
        }
        if (byteCounterMin != null)
        {
            byteCounterMin.debug = dumpToSdcard;
            byteCounterMin.setIntervalSeconds(intervalSeconds);
        }
    }

    /**
     * Routes one decoded frame by its id; a null array is ignored. Every reply id that clears
     * commandState also sets lastDataTime to 0.
     */
    @Override
    public final void onCommandReceived(int id, short[] buf)
    {

        if (buf == null)
        {
            return;
        }

        switch (id)
        {
            // Sample frames with ids 0-2 count once per frame in ecgCounter and leave lastDataTime
            // untouched.
            case 0:
            case 1:
            case 2:
                if (deviceInput != null)
                {
                    deviceInput.onSample(buf);
                }
                if (ecgCounter != null)
                {
                    ecgCounter.addCount(1);
                }
                break;
            case 3:
            case 4:
                lastDataTime = System.currentTimeMillis();

                if (deviceInput != null)
                {
                    deviceInput.onData(id, buf);
                }
                break;
            // Ids 5, 6 and 14 are forwarded like 3 and 4 and also counted once per frame in
            // accCounter.
            case 5:
            case 6:
            case 14:
                lastDataTime = System.currentTimeMillis();
                if (deviceInput != null)
                    deviceInput.onData(id, buf);
                if (accCounter != null)
                    accCounter.addCount(1);

                break;
            case 7:
                EcgProtocol.toEpochMillis(buf);

                break;
            case 8:
                lastDataTime = System.currentTimeMillis();

                if (deviceInput != null)
                    deviceInput.onSample(buf);

                break;
            case 9:
                lastDataTime = System.currentTimeMillis();

                if (deviceInput != null)
                {
                    deviceInput.onEvent();
                }

                break;
            case 10:
                lastDataTime = System.currentTimeMillis();

                // Only status 4 reaches DeviceInput, and it is passed with a null array; other
                // status values just refresh lastDataTime.
                int status = buf[0];
                switch (status)
                {
                    case 0:
                    case 2:
                    case 3:
                        break;
                    case 4:
                        if (deviceInput != null)
                        {
                            deviceInput.onStatus((short[]) null);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 11:
                break;
            // Each value becomes its own one-element sample, and ecgCounter grows by buf.length,
            // so a frame of n values counts n, unlike ids 0-2.
            case 15:
                if (deviceInput != null)
                {
                    for (int i = 0; i < buf.length; i++)
                    {
                        deviceInput.onSample(new short[]{buf[i]});
                    }
                }
                if (ecgCounter != null)
                    ecgCounter.addCount(buf.length);
                break;
            // Builds the name from the low byte of each value; for example, values 0x41, 0x42 give
            // "AB". commandState is cleared only when a DeviceInput is set.
            case 18:
                if (deviceInput != null)
                {
                    // each value carries one character in its low byte
                    char[] chars = new char[buf.length];
                    for (int i = 0; i < buf.length; i++)
                    {
                        chars[i] = (char) (buf[i] & 0xff);
                    }
                    String name = new String(chars);
                    deviceInput.onDeviceName(name);
                    if (commandState != UNSET)
                    {
                        commandState = UNSET;
                        lastDataTime = 0;
                    }
                }

                break;
            case 19:
                if (deviceInput != null)
                    deviceInput.onSettings(buf);

                if (commandState != UNSET)
                {
                    commandState = UNSET;
                    lastDataTime = 0;
                }
                break;
            // Clears the command state before handing the first value to DeviceInput.
            case 21:
                if (commandState != UNSET)
                {
                    commandState = UNSET;
                    lastDataTime = 0;
                }
                short value = buf[0];
                if (deviceInput != null)
                    deviceInput.onValue(value);
                break;
            case 23:
                if (commandState != UNSET)
                {
                    commandState = UNSET;
                    lastDataTime = 0;
                }

                EcgProtocol.toEpochMillis(buf);
                getClass().getSimpleName();
                String date = "ID_READ_DEVICE_TIME --- " + buf[0] + "-";
                date += buf[1] + "-";
                date += buf[2] + " ";
                date += buf[3] + ":";
                date += buf[4] + ":";
                date += buf[5] + "";

                break;
            case 24:
                short result = buf[0];
                String s = null;
                if (result == 0)
                {
                    s = "ok";
                }
                else if (result == 1)
                {
                    s = "fail";
                }
                else
                {
                    s = "unknow";
                }

                if (commandState != UNSET)
                {
                    commandState = UNSET;
                    lastDataTime = 0;
                }

                getClass().getSimpleName();
                String message = "ID_CLEAR_DEVICE_FLASH :" + s + ",msg=" + result;

                break;
            case 25:
                if (deviceInput != null)
                    deviceInput.onStatus(buf);
                if (commandState != UNSET)
                {
                    commandState = UNSET;
                    lastDataTime = 0;
                }

                getClass().getSimpleName();

                break;
            case 27:
                break;
            // The switch reports "on" when the first value is 0; as with id 18, commandState
            // clears only when a DeviceInput is set.
            case 29:
                if (deviceInput != null)
                {
                    deviceInput.onSwitchState(buf[0] == 0);

                    if (commandState != UNSET)
                    {
                        commandState = UNSET;
                        lastDataTime = 0;
                    }
                }
                break;
            // Only a first value of 0 counts as acceptance: it clears pendingSince and
            // pendingCommand and notifies the checker that sendCommand is polling. Any other value
            // leaves the checker waiting until its delay ends. lastDataTime goes to 0 while a
            // command state is active, otherwise to now.
            case 31:
                if (buf[0] == 0)
                {
                    pendingSince = 0;
                    if (commandState != UNSET)
                    {
                        lastDataTime = 0;
                    }
                    else
                    {
                        lastDataTime = System.currentTimeMillis();
                    }

                    Cancellable callback = pendingCallback;
                    if (callback != null)
                        callback.notifyAnswer();
                    pendingCommand = UNSET;
                }
                getClass().getSimpleName();

                break;
            default:

                break;
        }
    }

    /**
     * The input must not be null, since its class name is logged.
     */
    public final void setDeviceInput(DeviceInput input)
    {
        deviceInput = input;
        Log.e("ControlCenter", "setmDeviceInput ---  name="
                + input.getClass().getSimpleName());
    }

    /**
     * Frames are 0xFF, a length byte L, then L bytes starting with the id, so each frame takes L+2
     * bytes. For example, at pos 0 with L 5 and 8 bytes in total, frameEnd is 5, 6 < 8 holds, the
     * frame is decoded and scanning resumes at 7.
     */
    @Override
    public final void onDataReceived(byte[] data, int length)
    {
        FrameParser frameParser = parser;
        byte[] buf;
        int total;
        // prepend the incomplete tail kept from the previous chunk
        if (frameParser.pendingLength == 0)
        {
            buf = data;
            total = length;
        }
        else
        {
            // Merges the saved tail and the new chunk under the parser's lock, then empties the
            // tail.
            total = frameParser.pendingLength + length;
            buf = new byte[total];
            synchronized (frameParser.lock)
            {
                System.arraycopy(frameParser.pendingBuffer, 0, buf, 0, frameParser.pendingLength);
                System.arraycopy(data, 0, buf, frameParser.pendingLength, length);
                frameParser.pendingLength = 0;
            }
        }
        // A buffer of two bytes or fewer cannot hold a frame, so it is saved whole in the else
        // branch below.
        if (total > 2)
        {
            int pos = 0;
            while (pos < total)
            {
                // 0xFF marks the start of a frame: length, id, payload
                if (buf[pos] == -1)
                {
                    // Bytes skipped before this marker are reported once to the parser's listener
                    // as id -1 with a single zero value.
                    if (frameParser.skippedBytes > 0)
                    {
                        frameParser.listener.onCommandReceived(-1, new short[1]);
                        frameParser.skippedBytes = 0;
                    }
                    int remaining = total - pos;
                    // With fewer than 4 bytes after the marker the header is incomplete, so the
                    // rest is kept for the next call.
                    if (remaining < 4)
                    {
                        synchronized (frameParser.lock)
                        {
                            System.arraycopy(buf, pos, frameParser.pendingBuffer, 0, remaining);
                            frameParser.pendingLength = remaining;
                        }
                        break;
                    }
                    int lengthPos = pos + 1;
                    int frameLength = buf[lengthPos] & 0xff;
                    int frameEnd = frameLength + pos;
                    // A length of 255 skips the completeness check but is never decoded, so it
                    // ends up counted as skipped like a length of 0.
                    if (frameLength == 255 || frameEnd + 1 < total)
                    {
                        pos += 2;
                        int frameId = buf[pos] & 0xff;
                        short[] values = null;
                        if (frameLength > 0 && frameLength != 255)
                        {
                            values = frameParser.decoder.decodeFrame(buf, lengthPos);
                        }
                        if (values != null)
                        {
                            frameParser.listener.onCommandReceived(frameId, values);
                            pos = frameEnd + 2;
                            continue;
                        }
                        // On a frame that fails to decode, scanning restarts at the length byte,
                        // so the next 0xFF marker inside the bad frame can resync.
                        frameParser.skippedBytes++;
                        pos = lengthPos;
                        continue;
                    }
                    // The frame runs past the data, so it is kept from its marker to be completed
                    // by the next chunk.
                    synchronized (frameParser.lock)
                    {
                        System.arraycopy(buf, pos, frameParser.pendingBuffer, 0, remaining);
                        frameParser.pendingLength = remaining;
                    }
                    break;
                }
                frameParser.skippedBytes++;
                pos++;
            }
        }
        else
        {
            synchronized (frameParser.lock)
            {
                System.arraycopy(buf, 0, frameParser.pendingBuffer, 0, total);
                frameParser.pendingLength = total;
            }
        }
        // The listener and the counters see only the new chunk, so carried-over bytes are not
        // counted twice.
        if (listener != null)
        {
            listener.onDataReceived(data, length);
        }
        if (byteCounterSec != null)
        {
            byteCounterSec.addCount(length);
        }
        if (byteCounterMin != null)
        {
            byteCounterMin.addCount(length);
        }
    }

    /**
     * Returns 0 until ControlHandler has recorded a connection.
     */
    public final long getElapsedTime()
    {
        return (startTime == 0) ? 0 : System.currentTimeMillis() - startTime;
    }

    /**
     * Per-second and per-minute byte counts, then ECG and acc counters, then a marker while the
     * connection is flagged lost.
     */
    public final String getStatusSummary()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" bytes:");
        sb.append((byteCounterSec != null) ? byteCounterSec.toString() : " ");
        sb.append(" / ");
        sb.append((byteCounterMin != null) ? byteCounterMin.toString() : " ");
        if (ecgCounter != null)
        {
            sb.append(" ecg:");
            sb.append((ecgCounter != null) ? ecgCounter.toString() : " ");
        }
        if (accCounter != null)
        {
            sb.append(" acc:");
            sb.append((accCounter != null) ? accCounter.toString() : " ");
        }
        if (lostConnection)
        {
            sb.append("(脱落)");
        }
        return sb.toString();
    }

    /**
     * Calls the subclass hook first, then clears the command state and resets the counters in
     * place, keeping their configured intervals.
     */
    public final void reset()
    {
        onReset();
        commandState = UNSET;
        pendingCommand = UNSET;
        pendingSince = 0;
        lastDataTime = 0;
        if (ecgCounter != null)
            ecgCounter.reset();
        if (accCounter != null)
            accCounter.reset();

        if (byteCounterSec != null)
            byteCounterSec.reset();
        if (byteCounterMin != null)
            byteCounterMin.reset();
    }

    /**
     * Fails at once when not connected, or when commandState is 16 and the request is not command
     * 16 with key UNSET. Otherwise it wraps the request in an AnswerChecker and spins, without
     * sleeping, until the checker finishes or dealy milliseconds pass. On finish it returns
     * isStopped(); on timeout it returns false. The checker is released and unpublished on both
     * paths.
     */
    public final boolean sendCommand(byte command, byte key, byte[] dataArr,
                                     long dealy)
    {
        synchronized (lock)
        {
            boolean connected = isConnected();
            if (!connected)
            {

                getClass().getSimpleName();

                return false;
            }

            if (commandState == 16)
            {
                if (!((command == 16) && (key == UNSET)))
                {
                    return false;
                }
            }

            long start = System.currentTimeMillis();
            AnswerChecker checker = new AnswerChecker(new CommandRequest(this,
                    command, key, dataArr), command, dealy);
            // Published so an id 31 acknowledgement in onCommandReceived can call notifyAnswer on
            // it.
            pendingCallback = checker;
            do
            {
                boolean finish = checker.isFinished();
                if (finish)
                {
                    System.currentTimeMillis();
                    pendingCallback = null;
                    checker.release();
                    return checker.isStopped();
                }
            }
            while (System.currentTimeMillis() - start <= dealy);
            pendingCallback = null;
            checker.release();
            return false;
        }

    }

    /**
     * Sends command 29 with payload 0 and key UNSET; startEcg uses payload 1 and startAcc uses
     * payload 2 with key 29.
     */
    public final boolean stopEcg()
    {
        boolean ret = false;

        byte command = 29;

        final byte arr[] = new byte[1];

        final long dealy = timeout;

        byte key = UNSET;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);

        return ret;
    }

    public final boolean startEcg()
    {
        boolean ret = false;
        byte command;
        final byte arr[];
        command = 29;
        arr = new byte[1];
        arr[0] = 1;

        final long dealy = timeout;

        byte key = UNSET;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);
        return ret;
    }

    public final boolean startAcc()
    {
        boolean ret = false;
        byte command;
        final byte arr[];
        command = 29;
        arr = new byte[1];
        arr[0] = 2;

        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);

        return ret;
    }

    @Override
    public final void stop()
    {
        stopped = true;
    }

    /**
     * Sends command 18 with one zero byte; frames with id 18 are decoded into a name in
     * onCommandReceived.
     */
    public final boolean requestDeviceId()
    {
        boolean ret = false;
        byte command = 18;

        final byte arr[] = new byte[1];
        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);
        return ret;
    }

    /**
     * Command 16 with payload 0 and key UNSET, the one combination sendCommand still accepts while
     * commandState is 16.
     */
    public final boolean startMeasure()
    {
        boolean ret = false;
        byte command = 16;

        final byte arr[] = new byte[1];
        final long dealy = timeout;

        byte key = UNSET;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);

        return ret;
    }

    /**
     * Command 16 with payload 1 and key 16, which sendCommand rejects while commandState is 16.
     */
    public final boolean stopMeasure()
    {
        boolean ret = false;
        byte command = 16;

        final byte arr[] = new byte[1];
        arr[0] = 1;
        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);
        return ret;
    }

    /**
     * Like the helpers below: one zero byte under the given command, waiting the default timeout.
     */
    private boolean requestSync()
    {
        boolean ret = false;
        byte command = 27;

        final byte arr[] = new byte[1];
        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);
        return ret;
    }

    public final boolean requestSettings()
    {
        boolean ret = false;
        byte command = 19;

        final byte arr[] = new byte[1];
        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);
        return ret;
    }

    private boolean requestConfig()
    {
        boolean ret = false;
        byte command = 20;

        final byte arr[] = new byte[1];
        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key,
                EcgProtocol.encodeFrame(command, arr), dealy);

        return ret;
    }

    public final boolean requestDataDump()
    {
        boolean ret = false;

        byte command = 26;

        final byte arr[] = new byte[1];
        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);

        return ret;
    }

    private boolean requestBattery()
    {
        boolean ret = false;
        byte command = 21;


        final byte arr[] = new byte[1];

        final long dealy = timeout;

        byte key = command;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);

        return ret;
    }

    /**
     * Sends the caller's bytes as the payload of command 25, with no length or content check.
     */
    private boolean sendBytesCommand(byte[] buf)
    {
        boolean ret = false;
        byte command = 25;


        final byte arr[] = buf;

        final long dealy = timeout;

        byte key = UNSET;

        ret = sendCommand(command, key, EcgProtocol.encodeFrame(command, arr),
                dealy);

        return ret;
    }

    private boolean clearFlash()
    {
        boolean ret = false;
        byte command = 24;

        final byte arr[] = new byte[1];

        final long dealy = timeout;

        byte key = command;

        byte[] dd = EcgProtocol.encodeFrame(command, arr);

        ret = sendCommand(command, key, dd, dealy);

        return ret;
    }

    /**
     * Masks each id to 21 bits and splits it into three 7-bit bytes, high group first. For
     * example, 20000 gives 1, 28, 32 (1*16384 + 28*128 + 32); bits above 21 are dropped.
     */
    private boolean sendDeviceIds(int n1, int n2)
    {


        int max = 0x001fffff;
        n1 = n1 & max;
        n2 = n2 & max;
        int mute = 0x7F;
        // each id is split into three 7-bit groups
        byte[] ids = new byte[6];
        ids[0] = (byte) ((n1 >> 14) & mute);
        ids[1] = (byte) ((n1 >> 7) & mute);
        ids[2] = (byte) (n1 & mute);
        ids[3] = (byte) ((n2 >> 14) & mute);
        ids[4] = (byte) ((n2 >> 7) & mute);
        ids[5] = (byte) (n2 & mute);


        StringBuffer sb = new StringBuffer();
        sb.append("ids:");
        for (int i = 0; i < ids.length; i++)
        {
            sb.append(i + "," + ids[i] + ";");
        }


        boolean ret = false;
        byte command = 28;


        final byte arr[] = ids;

        final long dealy = timeout;

        byte key = command;

        byte[] dd = EcgProtocol.encodeFrame(command, arr);

        ret = sendCommand(command, key, dd, dealy);

        return ret;
    }

    private boolean requestDeviceTime()
    {
        boolean ret = false;

        byte command = 23;


        final byte arr[] = new byte[1];

        final long dealy = timeout;

        byte key = command;

        byte[] dd = EcgProtocol.encodeFrame(command, arr);

        ret = sendCommand(command, key, dd, dealy);

        return ret;
    }

    /**
     * Encodes local time as six bytes: year minus 2000, month converted from Time's 0-11 to 1-12,
     * then day, hour, minute and second.
     */
    private boolean syncDeviceTime()
    {
        boolean ret = false;
        long currentTimeMillis = System.currentTimeMillis();
        Time time = new Time();
        time.set(currentTimeMillis);
        byte[] timeArr = new byte[6];
        timeArr[0] = (byte) (time.year - 2000);
        timeArr[1] = (byte) (time.month + 1);
        timeArr[2] = (byte) (time.monthDay);
        timeArr[3] = (byte) (time.hour);
        timeArr[4] = (byte) (time.minute);
        timeArr[5] = (byte) (time.second);

        byte[] cmdDataArr = new byte[6];
        byte command = 22;
        System.arraycopy(timeArr, 0, cmdDataArr, 0, timeArr.length);


        final byte arr[] = cmdDataArr;

        final long dealy = timeout;

        byte key = UNSET;

        byte[] dd = EcgProtocol.encodeFrame(command, arr);

        ret = sendCommand(command, key, dd, dealy);

        return ret;

    }

    /**
     * Sends command 17 only for 1-16 bytes that all pass isValidChar; otherwise it returns false
     * without sending.
     */
    private boolean sendDeviceName(byte[] data)
    {
        boolean ret = false;
        if (data == null || data.length == 0 || data.length > 16)
        {

        }
        else
        {
            boolean allValid = true;
            for (int i = 0; i < data.length; i++)
            {
                boolean subValid = isValidChar(data[i]);
                if (!subValid)
                {
                    allValid = false;
                    break;
                }
            }

            if (allValid)
            {
                byte command = 17;
                final byte arr[] = data;
                final long dealy = timeout;
                byte key = UNSET;
                byte[] dd = EcgProtocol.encodeFrame(command, arr);
                ret = sendCommand(command, key, dd, dealy);
            }
        }
        return ret;

    }

    /**
     * Accepts only ASCII digits and letters. Bytes below '0', including all negative bytes, and
     * bytes above 'z' fail the first test. Gaps such as ':' or '[' match no branch and also return
     * false.
     */
    private static boolean isValidChar(byte data)
    {
        boolean ret = false;
        if (data > LOWER_Z || data < DIGIT_0)
        {

        }
        else if (data >= DIGIT_0 && data <= DIGIT_9)
        {
            ret = true;
        }
        else if (data >= LOWER_A && data <= LOWER_Z)
        {
            ret = true;
        }
        else if (data >= UPPER_A && data <= UPPER_Z)
        {
            ret = true;
        }

        return ret;
    }

    /**
     * Checks 1-16 characters, judging each by its low byte only; for example, U+0131 has low byte
     * 0x31 and passes as a digit.
     */
    public static boolean isValidName(String name)
    {
        boolean ret = false;

        if (name == null || name.equals(""))
        {
            ret = false;
        }
        else if (name.length() > 16)
        {
            ret = false;
        }
        else
        {

            boolean allValid = true;
            for (int i = 0; i < name.length(); i++)
            {
                int dd = 0x00ff & name.charAt(i);
                byte data = (byte) dd;
                boolean subValid = isValidChar(data);
                if (!subValid)
                {
                    allValid = false;
                    break;
                }
            }
            if (allValid)
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Same rule as sendDeviceName's check: 1-16 bytes, each a digit or ASCII letter.
     */
    public static boolean isValidBytes(byte[] data)
    {
        boolean ret = false;

        if (data == null || data.length == 0)
        {
            ret = false;
        }
        else if (data.length > 16)
        {
            ret = false;
        }
        else
        {

            boolean allValid = true;
            for (int i = 0; i < data.length; i++)
            {
                byte sub = data[i];
                boolean subValid = isValidChar(sub);
                if (!subValid)
                {
                    allValid = false;
                    break;
                }
            }
            if (allValid)
            {
                ret = true;
            }
        }
        return ret;
    }

    private byte getCommandState()
    {
        return commandState;
    }

    private BufferListener getListener()
    {
        return listener;
    }

    private DeviceInput getDeviceInput()
    {
        return deviceInput;
    }

    /**
     * Replaces the counters with new objects at their default windows, discarding debug flags and
     * intervals set by configureCounters.
     */
    private void resetCounters()
    {
        ecgCounter = new RateCounter("EcgCounter");
        ecgCounter.setIntervalSeconds(60);
        accCounter = new RateCounter("AccCounter");
        accCounter.setIntervalSeconds(60);
        byteCounterSec = new RateCounter("ByteCounterSec");
        byteCounterSec.setIntervalSeconds(1);
        byteCounterMin = new RateCounter("ByteCounterMin");
        byteCounterMin.setIntervalSeconds(60);
    }

    /**
     * Resets the existing counters in place, keeping their settings.
     */
    private void clearCounters()
    {

        if (ecgCounter != null)
        {
            ecgCounter.reset();

        }


        if (accCounter != null)
        {
            accCounter.reset();

        }


        if (byteCounterSec != null)
        {
            byteCounterSec.reset();

        }


        if (byteCounterMin != null)
        {
            byteCounterMin.reset();

        }
    }

    private void setDeviceListener(DeviceListener listener)
    {
        deviceListener = listener;
    }

    private void setPendingCallback(Cancellable callback)
    {
        pendingCallback = callback;
    }

    private void setListener(BufferListener listener)
    {
        this.listener = listener;
    }

    private void setStatusListener(StatusListener listener)
    {
        statusListener = listener;
    }

    /**
     * Stores the flag read by getStatusSummary and forwards it to DeviceInput when one is set.
     */
    @Override
    public final void setLost(boolean lost)
    {
        lostConnection = lost;
        if (deviceInput != null)
        {
            deviceInput.onLost(lost);
        }
    }

}
