/*
 * Plays buffered messages back on a timer, handing audio frames out at the configured frame rate
 * and speeding up when the backlog grows. Each process round converts the time since lastTime into
 * a frame budget. It then lets the controller adjust that budget: add extra frames while catching
 * up, or read nothing while waiting for data. setInterval reads messages from the source ring and
 * sends each one through dispatch to whichever listener fields are set. start must run before
 * processing so the rate is loaded from the shared config, and onResume returns the timing to its
 * defaults.
 */
package com.c.c.recording;


import com.dallatec.collector.CollectorConfig;
import com.c.g.chart.EcgResult;
import com.c.e.packet.PacketListener;

import java.io.IOException;

/**
 * Listener fields are public and may be null; dispatch checks each one before calling it, so a
 * missing listener just drops that message type.
 */
public class BufferPlayer
        extends BufferThread {
    /**
     * Holds the pacing state (state, bufferLength, inputRate, extraSamples, remainder) that
     * process reads and updates every round.
     */
    private BufferController controller = new BufferController();
    long startTime2 = 0L;
    /**
     * Moment up to which elapsed time has already been turned into frames; leftover milliseconds
     * stay behind it and count in the next round.
     */
    long lastTime = 0L;
    /**
     * Frames per second, used as 1000 / frameRate milliseconds per frame, so it must be between 1
     * and 1000 to give a nonzero frame time; 200 gives 5 ms.
     */
    int frameRate = 200;
    /**
     * Audio frames delivered since start; process hands it to the controller as offset, so the
     * backlog is buffered minus delivered.
     */
    long framesRead = 0L;
    public PcmListener pcmListener;
    public BufferListener bufferListener;
    public TimeListener timeListener;
    public StateListener stateListener;
    public ProgressListener progressListener;
    public PositionListener positionListener;
    public StatusListener statusListener;
    public LevelListener levelListener;
    public VolumeListener volumeListener;
    public AccelListener accelListener;
    public PacketListener flushListener;
    public EventListener eventListener;
    
    public BufferPlayer() {
        this.threadName = "DisplayReadMainBuffer";
        // process copies this interval into the controller every round.
        this.interval = 50;
    }
    
    // Reads messages from the buffer until maxFrames audio frames were delivered or nothing new is left
    private int setInterval(int maxFrames) {
        int read = 0;
        while (read < maxFrames) {
            this.packet.clear();
            // Fills packet from slot startPosition and returns that slot's sequence.
            long sequence = this.source.read(this.startPosition, this.packet);
            if (this.packet.isEmpty()) {
                return read;
            }
            // A sequence lower than the last one seen means the slot holds older data, so reading
            // stops without advancing startPosition.
            if (sequence < this.position.timestamp) {
                return read;
            }
            // Only audio frames use up the budget; other messages are delivered without counting
            // toward maxFrames.
            if (dispatch(this.packet)) {
                read++;
            }
            this.position.timestamp = sequence;
            this.startPosition++;
            // Ring wrap, e.g. capacity 1000: position 999 advances to 0.
            if (this.startPosition >= this.source.getCapacity()) {
                this.startPosition = 0;
            }
        }
        return read;
    }
    
    private void setAccelListener(AccelListener listener) {
        this.accelListener = listener;
    }
    
    /**
     * One object implementing AllListeners fills every listener slot.
     */
    private void setAllListeners(AllListeners listener) {
        this.accelListener = listener;
        this.levelListener = listener;
        this.pcmListener = listener;
        this.bufferListener = listener;
        this.timeListener = listener;
        this.stateListener = listener;
        this.progressListener = listener;
        this.positionListener = listener;
        this.statusListener = listener;
        this.volumeListener = listener;
        this.flushListener = listener;
        this.eventListener = listener;
    }
    
    private void setBufferListener(BufferListener listener) {
        this.bufferListener = listener;
    }
    
    private void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }
    
    private void setFlushListener(PacketListener listener) {
        this.flushListener = listener;
    }
    
    private void setLevelListener(LevelListener listener) {
        this.levelListener = listener;
    }
    
    private void setPcmListener(PcmListener listener) {
        this.pcmListener = listener;
    }
    
    private void setPositionListener(PositionListener listener) {
        this.positionListener = listener;
    }
    
    private void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }
    
    private void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }
    
    private void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }
    
    private void setTimeListener(TimeListener listener) {
        this.timeListener = listener;
    }
    
    private void setVolumeListener(VolumeListener listener) {
        this.volumeListener = listener;
    }
    
    // Hands a message to its listener; returns true only for audio frames
    private boolean dispatch(Message2 message) {
        int id = message.type;
        // This type goes to levelListener in the final else branch; its payload must be a Short or
        // the cast throws.
        if (id != -16777216) {
            // Types 25 and 251 are ignored and return false.
            if (id != 25 && id != 251) {
                // Types 0 to 2 return true even without a listener or a short[] payload, so they
                // still count as delivered frames.
                if (id == 0 || id == 1 || id == 2) {
                    if ((this.pcmListener != null) && ((message.payload instanceof short[]))) {
                        short[] pcm = (short[]) message.payload;
                        this.pcmListener.onPcmData(pcm);
                    }
                    return true;
                }
                switch (id) {
                    case -16777214:
                        if (this.flushListener != null)
                            this.flushListener.getStartPackage();
                        break;
                    case -16777213:
                        if ((this.pcmListener != null) && ((message.payload instanceof Boolean))) {
                            boolean lost = ((Boolean) message.payload).booleanValue();
                            this.pcmListener.onPcmState(lost);
                        }
                        break;
                    case 21:
                        if (this.volumeListener != null) {
                            // Payload must be a Short, or the unboxing cast throws
                            // ClassCastException.
                            short value = (Short) message.payload;
                            float volume = 0.0F;
                            // Raw values below 1000 are divided by 10, values from 1000 to 5010 by
                            // 100, anything else gives 0; the result is then reported times 10, so
                            // 500 gives 500, 2500 gives 250 and 6000 gives 0.
                            if ((value >= 0) && (value < 1000)) {
                                volume = value / 10.0F;
                            } else if ((value >= 1000) && (value <= 5010)) {
                                volume = value / 100.0F;
                            }
                            this.volumeListener.onVolume((short) (int) (volume * 10.0F));
                        }
                        break;
                    case 22:
                        if (this.accelListener != null) {
                            // Payload must hold at least three shorts; with axes (256, 0, 0) each
                            // is scaled by 0.0039, giving a magnitude of 0.9984.
                            short[] axes = (short[]) message.payload;
                            float ax = axes[0] * 0.0039F;
                            float ay = axes[1] * 0.0039F;
                            float az = axes[2] * 0.0039F;
                            float magnitude = (float) Math.sqrt(ax * ax + ay * ay + az * az);
                            this.accelListener.onAccelMagnitude(magnitude);
                            this.accelListener.onAccel(axes[0], axes[1], axes[2]);
                        }
                        break;
                    case 23:
                        // A null payload reports time 0 and progress 10000.
                        if (message.payload == null) {
                            if (this.timeListener != null)
                                this.timeListener.onTime(0);
                            if (this.progressListener != null)
                                this.progressListener.onProgress(10000);
                            break;
                        }
                        if (message.payload instanceof EcgResult) {
                            // lead1 is reported as the time and lead2 as the progress.
                            EcgResult status = (EcgResult) message.payload;
                            if (this.timeListener != null)
                                this.timeListener.onTime(status.lead1);
                            if (this.progressListener != null)
                                this.progressListener.onProgress(status.lead2);
                            if (this.statusListener != null) {
                                boolean enabled = status.ready;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } else if (this.levelListener != null) {
            short level = (Short) message.payload;
            this.levelListener.onLevel(level);
        }
        return false;
    }
    
    /**
     * Same arithmetic as in process: at 200 frames per second and 23 ms elapsed it returns 4
     * frames and moves lastTime to now minus 3, carrying 3 ms forward.
     */
    private int countElapsedFrames() {
        long now = System.currentTimeMillis();
        long elapsed = now - this.lastTime;
        long frameMs = 1000 / this.frameRate;
        int i = (int) (elapsed / frameMs);
        int j = (int) (elapsed % frameMs);
        this.lastTime = (now - j);
        return i;
    }
    
    @Override
    public final synchronized void start() {
        // The configured rate becomes both frameRate and the controller's inputRate.
        int rate = this.frameRate = CollectorConfig.getShared().sampleRate;
        BufferController bufferController = this.controller;
        bufferController.inputRate = rate;
        int inputRate = bufferController.inputRate;
        // bufferLength is raised to at least inputRate, one second of frames at that rate.
        if (bufferController.bufferLength < inputRate) {
            bufferController.bufferLength = inputRate;
        }
        this.framesRead = 0L;
        // Both clocks restart before super.start, so the first round measures from now rather than
        // from a stale time.
        this.lastTime = this.startTime2 = System.currentTimeMillis();
        super.start();
        new StringBuilder("start----  name=").append(this.threadName);
    }
    
    @Override
    protected final void onResume()
            throws IOException {
        super.onResume();
        // Timing and frameRate return to defaults here. start must run again to reload the rate
        // from the config.
        this.lastTime = 0L;
        this.startTime2 = 0L;
        this.frameRate = 200;
    }
    
    // Works out how many frames to read this round, speeding up while the buffer is backed up
    @Override
    public final void process() {
        this.controller.sampleRate = this.interval;
        // Amount of data buffered beyond startPackage, measured from the newest timestamp in the
        // source.
        long buffered = this.source.getLastPosition().timestamp - this.startPackage;
        long now = System.currentTimeMillis();
        long elapsed = now - this.lastTime;
        long frameTime = 1000 / this.frameRate;
        int frames = (int) (elapsed / frameTime);
        // Keeps the leftover milliseconds: at 5 ms per frame and 12 ms elapsed, 2 frames are due
        // and lastTime becomes now minus 2.
        this.lastTime = now - (int) (elapsed % frameTime);
        BufferController bufferController = this.controller;
        long read = this.framesRead;
        // The meter receives how much the buffered amount grew since the last round.
        bufferController.meter.addCount((int) (buffered - bufferController.currentNum));
        bufferController.currentNum = buffered;
        bufferController.offset = read;
        int inputRate = bufferController.inputRate;
        long backlog = bufferController.currentNum - bufferController.offset;
        int state = bufferController.state;
        if (state != BufferController.STATE_NORMAL) {
            if (state == BufferController.STATE_OUTPUT) {
                // Catch-up ends once the backlog is back within bufferLength, and every catch-up
                // counter is cleared so a later catch-up starts fresh.
                if (backlog <= bufferController.bufferLength) {
                    bufferController.changeState(BufferController.STATE_NORMAL);
                    bufferController.extraSamples = 0;
                    bufferController.remainder = 0.0F;
                    bufferController.addSpeed = 0.0F;
                    bufferController.lastResetTime = 0L;
                    bufferController.lastCount = 0L;
                    bufferController.lastBufferedNum = 0L;
                } else {
                    bufferController.updateAddSpeed(backlog);
                    if (System.currentTimeMillis() - bufferController.lastResetTime > 60000L) {
                        new StringBuilder("---\u7f13\u51b2\u79ef\u538b\u8d85\u8fc760\u79d2--- lastBufferedNum:")
                                .append(bufferController.lastBufferedNum).append(",bufferedNum:").append(backlog)
                                .append(",addSpeed:").append(bufferController.addSpeed);
                    }
                    float total = bufferController.remainder + bufferController.addSpeed;
                    // Fractional extra frames accumulate in remainder: with addSpeed 1.4 the
                    // rounds add 1, 1, then 2 frames, leaving remainders of 0.4, 0.8, then 0.2.
                    bufferController.remainder = total - (bufferController.extraSamples = (int) total);
                }
                frames += bufferController.extraSamples;
            } else {
                // Any non-normal state other than catch-up reads nothing this round; WAIT returns
                // to NORMAL once the backlog reaches a positive bufferLength, and reading starts
                // in the next round.
                if (state == BufferController.STATE_WAIT && bufferController.bufferLength > 0 && backlog >= bufferController.bufferLength) {
                    bufferController.changeState(BufferController.STATE_NORMAL);
                }
                frames = 0;
            }
        } else if (backlog > bufferController.bufferLength + inputRate) {
            bufferController.extraSamples = 0;
            bufferController.remainder = 0.0F;
            bufferController.addSpeed = 0.0F;
            bufferController.lastResetTime = 0L;
            bufferController.lastCount = 0L;
            bufferController.lastBufferedNum = 0L;
            bufferController.lastResetTime = System.currentTimeMillis();
            bufferController.updateAddSpeed(backlog);
            bufferController.changeState(BufferController.STATE_OUTPUT);
        } else if (backlog <= 0L) {
            bufferController.changeState(BufferController.STATE_WAIT);
            frames = 0;
        }
        // A zero budget still calls setInterval, which returns 0 at once.
        int count = setInterval(frames);
        this.framesRead += (long) count;
    }
    
    /**
     * One type covering every listener, so a single object can receive all messages through
     * setAllListeners.
     */
    public interface AllListeners
            extends EventListener, AccelListener, LevelListener, PcmListener, TimeListener, StateListener, ProgressListener, PositionListener, StatusListener, VolumeListener, BufferListener, PacketListener {
    }
    
    public interface BufferListener {
        void onBufferDrained();
    }

    public interface PcmListener {
        void onPcmData(short[] data);

        void onPcmState(boolean on);
    }

    public interface VolumeListener {
        void onVolume(short volume);
    }

    public interface AccelListener {
        void onAccelMagnitude(float magnitude);

        void onAccel(short x, short y, short z);
    }

    public interface TimeListener {
        /**
         * Receives lead1 from an EcgResult payload, or 0 when the payload is null.
         */
        void onTime(int seconds);
    }

    public interface ProgressListener {
        /**
         * Receives lead2 from an EcgResult payload, or 10000 when the payload is null.
         */
        void onProgress(int progress);
    }

    public interface LevelListener {
        void onLevel(short level);
    }

    public interface StatusListener {
    }

    public interface StateListener {
    }

    public interface PositionListener {
    }

    public interface EventListener {
    }

    /**
     * Display off: stops reading the buffer; start() resumes from the newest data.
     */
    public final void flushBuffer() {
        stop();
    }
}
