/*
 * Runs as a buffer thread that reads sensor packets from a ring buffer and records them into the
 * recorder's current block. start copies the sample rate from the shared collector configuration
 * and creates one packet writer for each channel type the configuration lists. process, and the
 * per-packet handleFrame used by readPackets, pick the work by packet type. ECG wave packets are
 * offset and buffered, and after every sampleRate wave packets all writers are drained through
 * writeRecord and flushRecord saves the block. A session-start packet empties the writers and
 * hands its session info to the recorder, and stop closes the processor's data file and the
 * current block and then notifies the listener.
 */
package com.c.c.recording;

import com.c.g.chart.EcgResult;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.InfoTypeUtil;
import com.dallatec.io.ChannelInfo;
import com.dallatec.io.RecordWriter;
import com.dallatec.io.SessionInfo;
import com.c.e.packet.EcgEvent;
import com.c.e.packet.ParamsPacket;
import com.c.e.packet.ShortPacket;
import com.c.e.packet.ShortPacketWriter;
import com.c.e.packet.StatePacket;
import com.c.e.packet.TriplePacket;
import com.calnenex.sdk.EcgSdk;
import com.calnenex.record.EcgRecordStore;
import test.com.DataFileWriter;
import test.com.EcgProcessor;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads packets from the buffer, packs them into record packets and writes
 * them to the current record block.
 */
public class SensorRecorder extends BufferThread {

    /**
     * Counts every SensorRecorder constructed so far; it is shared by all instances and only ever
     * goes up, and each new instance uses it in its thread name.
     */
    public static long instanceCount = 0;

    /**
     * Holds the recording flag, session, current block and listener that writeRecord, flushRecord
     * and stop read and change.
     */
    Recorder recorder = new Recorder();

    /**
     * Type information map built from the collector configuration.
     */
    private HashMap typeInfoMap;
    /**
     * All data writers.
     */
    private ShortPacketWriter ecgWriter;
    /**
     * Created by start only when the configuration has the matching channel and cleared by
     * onResume; every use below checks it for null, so a missing channel's packets are dropped.
     */
    private TriplePacket accelerateWriter;
    private ShortPacket temperatureWriter;
    private StatePacket ecgAnalysisWriter;
    private ParamsPacket accelerateAnalysisWriter;

    /**
     * Starts at 200 until start copies the configured rate. It sets how many wave packets make one
     * flushed record, the per-call read limit in process, and the millisecond step used in
     * buildRecord.
     */
    private int sampleRate = 200;
    /**
     * Sample counter, reset when the writers flush.
     */
    private int sampleCounter = 0;
    /**
     * Package counter, reset when a new session starts.
     */
    private int packageCount = 0;
    /**
     * Latest heart rate value.
     */
    private short heartRate = 0;

    Cursor2 callback = null;
    boolean started = true;

    private long lastTimestamp=0;
    /**
     * Constructor.
     */
    public SensorRecorder() {
        super();

        instanceCount++;
        // Names the thread from the updated counter, so the second instance created gets "n:2".
        threadName = "n:" + instanceCount;

        interval = 1;
    }

    /**
     * Loads the configuration, creates the packet writers and starts the thread.
     */
    @Override
    public final synchronized void start() {
        new StringBuilder("start--").append(SensorRecorder.instanceCount);
        // Returns early while the thread is running, so a second call neither rebuilds the writers
        // nor starts the thread twice; being synchronized, it cannot interleave with stop.
        if (running) return;
        started = true;
        // Load configuration.
        CollectorConfig config = CollectorConfig.getShared();
        // Read before any packet is handled, because the flush threshold and the buildRecord
        // timing both depend on it.
        sampleRate = config.sampleRate;
        typeInfoMap = InfoTypeUtil.buildTypeInfoMap(config);

        // Create packet writers.
        ChannelInfo channelInfo = null;
        // Each channel key is looked up on its own. A key missing from the map leaves that writer
        // as it was, so its packet type is skipped both when buffered and when flushed.
        channelInfo = (ChannelInfo) typeInfoMap.get("KEY_TYPE_INFO_ECG");
        if (channelInfo != null) {
            // The ECG writer writes its packets under the channel's id.
            ecgWriter = new ShortPacketWriter(channelInfo.id);
        }
        channelInfo = (ChannelInfo) typeInfoMap.get("KEY_TYPE_INFO_ECG_ANALYSIS");
        if (channelInfo != null) {
            ecgAnalysisWriter = new StatePacket();
        }
        channelInfo = (ChannelInfo) typeInfoMap.get("KEY_TYPE_INFO_ACCELERATE");
        if (channelInfo != null) {
            accelerateWriter = new TriplePacket();
        }
        channelInfo = (ChannelInfo) typeInfoMap.get("KEY_TYPE_INFO_ACCELERATE_ANALYSIS");
        if (channelInfo != null) {
            accelerateAnalysisWriter = new ParamsPacket();
        }
        channelInfo = (ChannelInfo) typeInfoMap.get("KEY_TYPE_INFO_TEMPERATURE");
        if (channelInfo != null) {
            temperatureWriter = new ShortPacket();
        }
        // Cleared so that the first record after start gets a full sampleRate wave packets before
        // it is flushed.
        sampleCounter = 0;
        // The thread is started only after the rate, type map and writers are set up.
        super.start();
    }

    /**
     * Sets data recording result callbacks.
     *
     * @param callback Callback interface
     */
    public final void setCallback(RecordListener callback) {
        // The listener lives on the recorder, and stop calls its onStopped with the ending
        // session.
        recorder.listener = callback;
    }

    /**
     * Resets the recording state.
     *
     * @throws IOException IO error
     */
    @Override
    protected final void onResume() throws IOException {
        // Returns every field to its default: with the writers null, all typed packets are ignored
        // until start builds them again, and the rate goes back to 200.
        super.onResume();

        started = true;

        typeInfoMap = null;
        ecgWriter = null;
        accelerateWriter = null;
        temperatureWriter = null;
        ecgAnalysisWriter = null;
        accelerateAnalysisWriter = null;

        sampleRate = 200;
        sampleCounter = 0;
        heartRate = 0;
        packageCount = 0;
    }

    /**
     * Stops recording, closes the data file writer and the current record block.
     */
    @Override
    public final synchronized void stop() {
        super.stop();
        new StringBuilder("stop--").append(SensorRecorder.instanceCount);

        // The processor's pending buffer is flushed first. The writer is then flushed and closed
        // under the writer's lock, and the finally block closes it even if the flush throws.
        EcgProcessor ecgProcessor = EcgProcessor.getInstance();
        if (ecgProcessor.fileWriter != null) {
            DataFileWriter fileWriter = ecgProcessor.fileWriter;
            if (fileWriter.buffer != null) {
                fileWriter.flush();
            }
            synchronized (fileWriter.lock) {
                try {
                    if (fileWriter.writer != null) {
                        new StringBuilder("lastLineNum:").append(fileWriter.lineCount).append(",Encoding").append(fileWriter.writer.getEncoding());
                        try {
                            fileWriter.writer.flush();
                        } finally {
                            fileWriter.writer.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // These resets sit outside the try, so they run even after an IOException, and the
                // next file starts at line count 0 with no writer attached.
                fileWriter.lineCount = 0L;
                fileWriter.file = null;
                fileWriter.buffer = null;
                fileWriter.writer = null;
            }
        }
        try {
            // The block is taken off the recorder before it is stopped. On success the listener
            // receives the session before it is cleared. On IOException only the recording flag is
            // reset, and the session stays set.
            EcgRecordStore block = recorder.currentBlock;
            recorder.currentBlock = null;
            recorder.stopBlock(block);
            if (recorder.listener != null) {

                recorder.listener.onStopped(recorder.session);
            }

            // With recording false, later packets take the non-recording branch, where only a
            // session-start packet has any effect.
            recorder.recording = false;
            recorder.session = null;

        } catch (IOException e) {
            recorder.recording = false;
            e.printStackTrace();
        }

    }

    /**
     * Gets data, analyzes and writes to local file.
     */
    @Override
    public final void process() {
        try {
            // Read data from source.
            boolean processed = false;
            // One call handles at most one record's worth of ECG wave packets, for example 200 at
            // the default rate. Other packet types are read without counting toward this limit.
            int limit = sampleRate;

            // Only ECG wave packets count towards the limit.
            for (int i = 0; i < limit; ) {
                packet.clear();
                long timestamp = source.read(startPosition, packet);
                // An empty read means nothing more is buffered. The method returns without moving
                // startPosition, so the same slot is read again on the next call, and it also
                // returns on a packet older than the last timestamp.
                if (packet.isEmpty()) return;

                // Stop at packets older than the last one read.
                if (timestamp < position.timestamp) return;

                // The type switch runs only while recording and only for packets that are not
                // session starts.
                int type = packet.type;
                if (recorder.recording) {
                    if (!packet.isSessionStart()) {
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                                // ECG wave.
                                if (ecgWriter != null && packet.payload instanceof short[]) {
                                    short[] ecgData = (short[]) packet.payload;
                                    int length = ecgData.length;
                                    // A new array is filled, so the payload array held by the
                                    // packet is left unchanged.
                                    short[] ecgData2 = new short[length];
                                    for (int j = 0; j < length; ++j) {
                                         // Each sample is raised by 0x800 (2048) and cast back to
                                         // short, so -100 is stored as 1948 and 0 as 2048.
                                         ecgData2[j]=(short)(ecgData[j]+0x800);
                                    }
                                    ecgWriter.writeShorts(ecgData2);

                                    // sampleCounter counts wave packets since the last flush,
                                    // while packageCount counts them since the session start and
                                    // is the base for analysis event offsets.
                                    sampleCounter++;
                                    packageCount++;

                                    // Create packets and save them to file.
                                    if (sampleCounter >= sampleRate) {
                                        // Inside this block the name packet refers to this byte
                                        // array and no longer to the packet field being read.
                                        byte[] packet;

                                        // Writers are drained in a fixed order: ECG, accelerate,
                                        // temperature, ECG analysis, accelerate analysis. Each
                                        // toBytes hands over what that writer gathered since its
                                        // last call.
                                        if (ecgWriter != null) {
                                            packet = ecgWriter.toBytes();
                                            writeRecord(ecgWriter.type, packet);
                                        }
                                        if (accelerateWriter != null) {
                                            packet = accelerateWriter.toBytes();
                                            writeRecord(accelerateWriter.type, packet);
                                        }
                                        if (temperatureWriter != null) {
                                            packet = temperatureWriter.toBytes();
                                            writeRecord(temperatureWriter.type, packet);
                                        }
                                        if (ecgAnalysisWriter != null) {
                                            packet = ecgAnalysisWriter.toBytes();
                                            writeRecord(ecgAnalysisWriter.type, packet);
                                        }
                                        if (accelerateAnalysisWriter != null) {
                                            packet = accelerateAnalysisWriter.toBytes();
                                            writeRecord(accelerateAnalysisWriter.type, packet);
                                        }

                                        // One flushRecord covers all five writes, adding 1 to the
                                        // session duration for every sampleRate wave packets.
                                        flushRecord();
                                        sampleCounter = 0;
                                    }
                                }
                                // Set even when there is no ECG writer or the payload is not a
                                // short array, so such packets still count toward the limit.
                                processed = true;
                                break;
                            case 22:
                                // Accelerometer packets are buffered only while EcgSdk.debug is
                                // set. The payload needs at least three elements, and only the
                                // first three are used.
                                if (accelerateWriter != null && EcgSdk.debug) {
                                    if (packet.payload instanceof short[]) {
                                   
                                        short[] packetSrc = (short[]) packet.payload;
                                        accelerateWriter.write(packetSrc[0], packetSrc[1], packetSrc[2]);
                                    }
                                }
                                break;
                            case 21:
                                if (temperatureWriter != null) {

                                    // Only a boxed Short payload is buffered; any other payload
                                    // type is dropped.
                                    if (packet.payload instanceof Short) {
                                        Short temperatureData = (Short) packet.payload;

                                        temperatureWriter.write(temperatureData.shortValue());
                                    }
                                }
                                break;

                            case 23:
                                if (ecgAnalysisWriter != null) {
                                    if (packet.payload instanceof EcgResult) {

                                        EcgResult origData = (EcgResult) packet.payload;

                                        // The event is rebuilt relative to the current
                                        // packageCount and written at once, without waiting for
                                        // the periodic flush.
                                        EcgEvent tempOrigData = buildRecord(packageCount, origData);

                                        ecgAnalysisWriter.write(tempOrigData);
                                        EcgProcessor.getInstance();
                                        EcgProcessor.reservedNoOp();
                                        byte[] packet2 = ecgAnalysisWriter.toBytes();
                                        writeRecord(ecgAnalysisWriter.type, packet2);
                                    }
                                }
                                break;

                            case 25:
                                if (accelerateAnalysisWriter != null) {
                                    if (packet.payload instanceof double[]) {
                                        double[] accelerateData = (double[]) packet.payload;
                                        // Each of the five doubles is truncated toward zero, so
                                        // 3.9 becomes 3 and -1.5 becomes -1; the payload needs at
                                        // least five elements.
                                        accelerateAnalysisWriter.write(
                                                (int) accelerateData[0], (int) accelerateData[1],
                                                (int) accelerateData[2], (int) accelerateData[3],
                                                (int) accelerateData[4]);
                                        byte[] packet2 = accelerateAnalysisWriter.toBytes();
                                        writeRecord(accelerateAnalysisWriter.type, packet2);
                                    }
                                }
                                break;

                            case 250:
                                // The payload is cast without a check, so it must be an int array
                                // with at least one element. Its first value is narrowed to short.
                                heartRate = (short) ((int[]) packet.payload)[0];
                                break;
                            case -16777214:
                                recorder.getStartPackage();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A session start while already recording empties the writers, resets
                        // packageCount, and passes the session info to the recorder. getMainPath
                        // is then called on the block, which needs currentBlock to be set.
                        startReading();
                        // Record start event.
                        SessionInfo event = (SessionInfo) packet.payload;
                        recorder.writePacket(event);
                        EcgProcessor.getInstance();
                        recorder.currentBlock.getMainPath();
                        EcgProcessor.noOp();
                    }
                } else {
                    // When not recording, other packets are skipped here, but they still use up
                    // their slot and move the read position forward.
                    if (packet.isSessionStart()) {
                        new StringBuilder("dataCallBack---createfile    tdata.packageNum=").append(packet.timestamp);
                        startReading();

                        SessionInfo event = (SessionInfo) packet.payload;

                        recorder.writePacket(event);
                        EcgProcessor.getInstance();
                        recorder.currentBlock.getMainPath();
                        EcgProcessor.noOp();
                    }
                }
                // Only counted packets advance the limit; the flag is cleared for the next packet.
                if (processed) {
                    ++i;
                    processed = false;
                }
                // Storing the timestamp makes the next call stop at any older packet.
                // startPosition wraps to 0 at capacity, so with a capacity of 1024 slot 1023 is
                // followed by slot 0.
                position.timestamp = timestamp;
                ++startPosition;
                if (startPosition >= source.getCapacity()) {
                    startPosition = 0;
                }

            }

        } catch (IOException e) {
            // An IOException ends this call before the failing packet's position is stored, so
            // that slot is read again next time.
            e.printStackTrace();
        }
    }


    /**
     * Builds the event record for an ECG analysis result, relative to the given package count.
     */
    private EcgEvent buildRecord(int number, EcgResult origRecord) {
        EcgEvent dataToServer = new EcgEvent();
        int msPerPackage = 0;
        // Integer division: 200 gives 5 ms, 300 gives 3 (3.33 truncated), and rates above 1000,
        // like rates of 0 or below, give 0.
        if (sampleRate > 0) {
            msPerPackage = 1000 / sampleRate;
        }
        // Offset of the event from the current package count, then scaled to milliseconds. With
        // packageCount 1000, a source value0 of 400 and a rate of 200, value0 is 600 and value34
        // is 3000.
        dataToServer.value0 = number - origRecord.ecgEvent.value0;
        dataToServer.value34 = dataToServer.value0 * msPerPackage;
        // The other fields are copied unchanged from the source event.
        dataToServer.value1 = origRecord.ecgEvent.value1;
        dataToServer.value2 = origRecord.ecgEvent.value2;
        dataToServer.value3 = origRecord.ecgEvent.value3;
        dataToServer.value6 = origRecord.ecgEvent.value6;
        dataToServer.value8 = origRecord.ecgEvent.value8;
        dataToServer.value11 = origRecord.ecgEvent.value11;
        dataToServer.value12 = origRecord.ecgEvent.value12;
        dataToServer.value13 = origRecord.ecgEvent.value13;
        dataToServer.value14 = origRecord.ecgEvent.value14;
        dataToServer.value15 = origRecord.ecgEvent.value15;
        dataToServer.value16 = origRecord.ecgEvent.value16;
        dataToServer.value17 = origRecord.ecgEvent.value17;
        dataToServer.value18 = origRecord.ecgEvent.value18;
        dataToServer.value19 = origRecord.ecgEvent.value19;
        dataToServer.value20 = origRecord.ecgEvent.value20;
        dataToServer.value21 = origRecord.ecgEvent.value21;
        dataToServer.value22 = origRecord.ecgEvent.value22;
        dataToServer.value24 = origRecord.ecgEvent.value24;
        dataToServer.value32 = origRecord.ecgEvent.value32;
        dataToServer.value32 = origRecord.ecgEvent.value32;
        return dataToServer;
    }

    /**
     * Drops null data and drops everything while not recording. Only the low 8 bits of the type
     * are used, so 258 becomes 2. The data is written to the main file and, when trend is enabled,
     * to the trend file, each only if that file accepts the type. While recording, currentBlock
     * must be set.
     */
    private void writeRecord(int type, byte[] data) throws IOException {
        if (data != null && recorder.recording) {
            EcgRecordStore block = recorder.currentBlock;
            RecordWriter mainWriter = block.mainFile;
            byte recordType = (byte) type;
            if (mainWriter.isValidByte(recordType)) {
                block.mainFile.writeData(data);
            }
            if (block.trendEnabled && block.trendFile.isValidByte(recordType)) {
                block.trendFile.writeData(data);
            }
        }
    }

    /**
     * Reads and handles packets until the given number of ECG wave packets
     * has been handled or no newer packet is available.
     *
     * @param count number of ECG wave packets to handle
     * @return number of ECG wave packets handled
     * @throws IOException IO error when writing packets to storage
     */
    private int readPackets(int count) throws IOException {
        // Same read loop as process, but the count comes from handleFrame's result. It returns
        // fewer than count when the buffer is empty or an older packet appears, and it moves
        // startPosition the same way.
        int handled = 0;
        while (handled < count) {
            packet.clear();
            long timestamp = source.read(startPosition, packet);
            if (packet.isEmpty()) return handled;
            if (timestamp < position.timestamp) return handled;

            if (handleFrame(packet)) {
                handled++;
            }
            position.timestamp = timestamp;
            ++startPosition;
            if (startPosition >= source.getCapacity()) {
                startPosition = 0;
            }
        }
        return handled;
    }

    /**
     * Handles a single packet exactly as the loop body in process does. It returns true only for
     * ECG wave types 0 to 2 while recording and not at a session start, which is the packet kind
     * readPackets counts.
     */
    private boolean handleFrame(Message2 packet) throws IOException {
        boolean blockNeedAccept = false;
        int type = packet.type;
        if (recorder.recording) {
            if (!packet.isSessionStart()) {
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                        // ECG wave.
                        if (ecgWriter != null && packet.payload instanceof short[]) {
                            short[] ecgData = (short[]) packet.payload;
                            int length = ecgData.length;
                            short[] ecgData2 = new short[length];
                            for (int j = 0; j < length; ++j) {
                                // The same 0x800 offset as in process, so -100 is stored as 1948.
                                ecgData2[j] = (short) (ecgData[j] + 0x800);
                            }
                            ecgWriter.writeShorts(ecgData2);

                            sampleCounter++;
                            packageCount++;

                            // Create packets and save them to file.
                            if (sampleCounter >= sampleRate) {
                                byte[] packetData;

                                if (ecgWriter != null) {
                                    packetData = ecgWriter.toBytes();
                                    writeRecord(ecgWriter.type, packetData);
                                }
                                if (accelerateWriter != null) {
                                    packetData = accelerateWriter.toBytes();
                                    writeRecord(accelerateWriter.type, packetData);
                                }
                                if (temperatureWriter != null) {
                                    packetData = temperatureWriter.toBytes();
                                    writeRecord(temperatureWriter.type, packetData);
                                }
                                if (ecgAnalysisWriter != null) {
                                    packetData = ecgAnalysisWriter.toBytes();
                                    writeRecord(ecgAnalysisWriter.type, packetData);
                                }
                                if (accelerateAnalysisWriter != null) {
                                    packetData = accelerateAnalysisWriter.toBytes();
                                    writeRecord(accelerateAnalysisWriter.type, packetData);
                                }

                                flushRecord();
                                sampleCounter = 0;
                            }
                        }
                        // True even when the payload was not buffered, matching the counting rule
                        // in process.
                        blockNeedAccept = true;
                        break;
                    case 22:
                        if (accelerateWriter != null && EcgSdk.debug) {
                            if (packet.payload instanceof short[]) {

                                short[] packetSrc = (short[]) packet.payload;

                                accelerateWriter.write(packetSrc[0], packetSrc[1], packetSrc[2]);
                            }
                        }
                        break;
                    case 21:
                        if (temperatureWriter != null) {

                            if (packet.payload instanceof Short) {
                                Short temperatureData = (Short) packet.payload;

                                temperatureWriter.write(temperatureData.shortValue());
                            }
                        }
                        break;

                    case 23:
                        if (ecgAnalysisWriter != null) {
                            if (packet.payload instanceof EcgResult) {

                                EcgResult origData = (EcgResult) packet.payload;

                                EcgEvent tempOrigData = buildRecord(packageCount, origData);

                                ecgAnalysisWriter.write(tempOrigData);
                                EcgProcessor.getInstance();
                                EcgProcessor.reservedNoOp();
                                byte[] packet2 = ecgAnalysisWriter.toBytes();
                                writeRecord(ecgAnalysisWriter.type, packet2);

                            }
                        }
                        break;

                    case 25:
                        if (accelerateAnalysisWriter != null) {
                            if (packet.payload instanceof double[]) {
                                double[] accelerateData = (double[]) packet.payload;
                                accelerateAnalysisWriter.write(
                                        (int) accelerateData[0], (int) accelerateData[1],
                                        (int) accelerateData[2], (int) accelerateData[3],
                                        (int) accelerateData[4]);
                                byte[] packet2 = accelerateAnalysisWriter.toBytes();
                                writeRecord(accelerateAnalysisWriter.type, packet2);
                            }
                        }
                        break;

                    case 250:
                        heartRate = (short) ((int[]) packet.payload)[0];
                        break;
                    case -16777214:
                        recorder.getStartPackage();
                        break;
                    default:
                        break;
                }
            } else {
                startReading();
                // Record start event.
                SessionInfo event = (SessionInfo) packet.payload;
                // A new session's info goes to the recorder before the block path is read, so
                // currentBlock must be set by then.
                recorder.writePacket(event);
                EcgProcessor.getInstance();
                recorder.currentBlock.getMainPath();
                EcgProcessor.noOp();
            }
        } else {
            if (packet.isSessionStart()) {
                new StringBuilder("dataCallBack---createfile    tdata.packageNum=").append(packet.timestamp);
                startReading();

                SessionInfo event = (SessionInfo) packet.payload;

                recorder.writePacket(event);
                EcgProcessor.getInstance();
                recorder.currentBlock.getMainPath();
                EcgProcessor.noOp();
            }
        }
        return blockNeedAccept;
    }

    /**
     * Stops the recorder and resets its state.
     *
     * @throws IOException IO error
     */
    private void getStartPackage() throws IOException {
        // Closes the files and block, then nulls the writers and restores the defaults; no writer
        // exists again until start rebuilds them.
        stop();
        onResume();
    }

    /**
     * Clears the cached data of all packet writers and resets the package counter.
     */
    private void startReading() {
        // The bytes returned by each toBytes are discarded, which empties every writer, so data
        // buffered before a session start never reaches the new block.
        if (ecgWriter != null) {
            ecgWriter.toBytes();
        }
        if (accelerateWriter != null) {
            accelerateWriter.toBytes();
        }
        if (temperatureWriter != null) {
            temperatureWriter.toBytes();
        }
        if (ecgAnalysisWriter != null) {
            ecgAnalysisWriter.toBytes();
        }
        if (accelerateAnalysisWriter != null) {
            accelerateAnalysisWriter.toBytes();
        }
        // Resetting this makes analysis event offsets in buildRecord count from the session start.
        packageCount = 0;
    }

    /**
     * Flushes all packet writers to the current block and flushes the record.
     *
     * @throws IOException IO error when writing packets to storage.
     */
    private void flushWriters() throws IOException {
        // Drains the writers in the same order as the inline flush in process and handleFrame, but
        // leaves sampleCounter as it is.
        byte[] packetData;

        if (ecgWriter != null) {
            packetData = ecgWriter.toBytes();
            writeRecord(ecgWriter.type, packetData);
        }
        if (accelerateWriter != null) {
            packetData = accelerateWriter.toBytes();
            writeRecord(accelerateWriter.type, packetData);
        }
        if (temperatureWriter != null) {
            packetData = temperatureWriter.toBytes();
            writeRecord(temperatureWriter.type, packetData);
        }
        if (ecgAnalysisWriter != null) {
            packetData = ecgAnalysisWriter.toBytes();
            writeRecord(ecgAnalysisWriter.type, packetData);
        }
        if (accelerateAnalysisWriter != null) {
            packetData = accelerateAnalysisWriter.toBytes();
            writeRecord(accelerateAnalysisWriter.type, packetData);
        }
        flushRecord();
    }

    /**
     * Flushes the current block and advances the recorded duration.
     *
     * @throws IOException IO error when flushing the block.
     */
    private void flushRecord() throws IOException {
        // Does nothing while not recording. Otherwise it saves the block and adds one to both the
        // flush count and the session duration, so currentBlock and session must both be set.
        if (recorder.recording) {
            recorder.currentBlock.save();
            new StringBuilder("flush --- mRecord.duration=").append(recorder.session.duration);
            recorder.flushCount++;
            recorder.session.duration++;
        }
    }
}
