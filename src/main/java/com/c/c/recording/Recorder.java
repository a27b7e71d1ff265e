/*
 * Writes ECG recording sessions to files in blocks, driven through the Transport calls.
 * writePacket starts a session (adopting or creating its SessionInfo and opening block 0), or,
 * when already recording, closes the current block and opens the next. writeBytes routes data to
 * the open block's files, init saves the block and counts flushes, and release closes the last
 * block and ends the session. These calls share the recording flag, session, currentBlock,
 * blockIndex and flushCount, and each closed block adds a RecordSegment to the session's records.
 */
package com.c.c.recording;

import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.InfoTypeUtil;
import com.c.c.recording.Callbacks.Transport;
import com.dallatec.io.ChannelInfo;
import com.dallatec.io.SessionInfo;
import com.calnenex.sdk.EcgSdk;
import com.calnenex.record.EcgRecordStore;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

public class Recorder implements Transport {

    SessionInfo session;
    /**
     * Counts saves since the current block started; startBlock resets it and each segment copies
     * it.
     */
    int flushCount = 0;
    /**
     * Block number within the session, which offsets each block's timestamp by whole hours.
     */
    int blockIndex = 0;
    /**
     * Null between stopBlock and the next startBlock; the data calls dereference it whenever
     * recording is true.
     */
    EcgRecordStore currentBlock = null;
    /**
     * Gates init, writeBytes and getStartPackage; only writePacket sets it and only release clears
     * it.
     */
    boolean recording = false;
    RecordListener listener;

    private void setListener(RecordListener listener) {
        this.listener = listener;
    }

    private static void ensureDirectory(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Opens a block: resets flushCount, names its files under a directory named after the session,
     * gathers the available channels and creates the store.
     */
    private void startBlock(EcgRecordStore block) throws IllegalArgumentException, IOException {
        flushCount = 0;
        // A block starts at the session start plus one hour per block index; block 2 of a session
        // started at t gets t + 7,200,000 ms.
        long timestamp = session.duration + blockIndex * 3600 * 1000;
        InfoTypeUtil.formatTime(timestamp, "%Y-%m-%d");
        String directoryPath = session.name + "/";

        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The time of day plus a random UUID keeps file names unique even when two blocks share a
        // second.
        String baseName = InfoTypeUtil.formatTime(timestamp, "%H-%M-%S") + "-" + UUID.randomUUID().toString();

        HashMap<String, ChannelInfo> channelMap = InfoTypeUtil.buildTypeInfoMap(CollectorConfig.getShared());
        ChannelInfo accel = channelMap.get("KEY_TYPE_INFO_ACCELERATE");
        ChannelInfo accelAnalysis = channelMap.get("KEY_TYPE_INFO_ACCELERATE_ANALYSIS");
        ChannelInfo ecg = channelMap.get("KEY_TYPE_INFO_ECG");
        ChannelInfo ecgAnalysis = channelMap.get("KEY_TYPE_INFO_ECG_ANALYSIS");
        ChannelInfo temp = channelMap.get("KEY_TYPE_INFO_TEMPERATURE");

        // Channels are added in a fixed order, skipping any the shared config does not provide;
        // raw acceleration is included only in debug mode.
        LinkedList<ChannelInfo> channels = new LinkedList<>();
        if (ecg != null) channels.add(ecg);
        if (ecgAnalysis != null) channels.add(ecgAnalysis);
        if (temp != null) channels.add(temp);
        if (accel != null && EcgSdk.debug) channels.add(accel); // 调试=1 并且 有加速度数据
        if (accelAnalysis != null) channels.add(accelAnalysis);

        currentBlock = block;
        block.create(timestamp, directoryPath, baseName, EcgSdk.getInstance().timestamp,
                getFactoryId(), (byte) 1, channels, EcgSdk.getInstance().data);
        newSegment(block);
    }

    /**
     * While recording, refreshes the session's end time and flags from the shared config, appends
     * a segment, then closes the store and its files.
     */
    private void recordBlock(EcgRecordStore block) throws IOException {
        if (block == null) return;
        if (!recording) return;

        CollectorConfig config = CollectorConfig.getShared();
        SessionInfo sessionInfo = session;

        sessionInfo.endTime = EcgSdk.getInstance().timestamp;
        sessionInfo.isValid = config.ecgType != null;
        sessionInfo.hasError = config.hasAccel;
        sessionInfo.isComplete = config.hasTemp;
        sessionInfo.hasWarning = config.hasAccel;

        long sizeInKB = block.getTotalSize();
        RecordSegment recordSegment = newSegment(block);
        sessionInfo.records.add(recordSegment);

        // Dividing by 1024, keeping two decimals and then casting to int leaves only the whole
        // quotient; a total of 3000 gives 2.92, then 2.
        sessionInfo.sampleCount = (int) ((int) (sizeInKB / 1024.0F * 100.0F) / 100.0F);

        block.close();
        block.mainFile.closeFile();
        if (block.trendEnabled) {
            block.trendFile.closeFile();
        }
    }

    private void addBlockInfo(EcgRecordStore block) {
        CollectorConfig config = CollectorConfig.getShared();
        SessionInfo sessionInfo = session;

        sessionInfo.endTime = EcgSdk.getInstance().timestamp;
        sessionInfo.isValid = config.ecgType != null;
        sessionInfo.hasError = config.hasAccel;
        sessionInfo.isComplete = config.hasTemp;
        sessionInfo.hasWarning = config.hasAccel;

        long sizeInKB = block.getTotalSize();
        RecordSegment recordSegment = newSegment(block);
        sessionInfo.records.add(recordSegment);

        sessionInfo.sampleCount = (int) ((int) (sizeInKB / 1024.0F * 100.0F) / 100.0F);
    }

    private boolean isRecording() {
        return recording;
    }

    /**
     * Copies a block's details into a segment, or returns null without a block or session; the
     * second path is null when the block has no trend file.
     */
    private RecordSegment newSegment(EcgRecordStore block) {
        if (block == null || session == null) return null;

        RecordSegment segment = new RecordSegment();
        segment.recordName = block.recordName;
        segment.sessionStartTime = session.startTime;
        segment.flushCount = flushCount;
        segment.recordTime = block.recordTime;
        segment.size = block.getTotalSize();

        segment.paths.add(block.getMainPath());
        segment.paths.add(block.trendFile == null ? null : block.trendFile.dataFile.file.getAbsolutePath());

        return segment;
    }

    private static void noop() {
    }

    private void rotateBlock() throws IOException {
        EcgRecordStore currentRecord = currentBlock;
        currentBlock = null;
        stopBlock(currentRecord);
        blockIndex++;
        EcgRecordStore newRecord = new EcgRecordStore();
        startBlock(newRecord);
    }

    private static String getDeviceId() {
        return EcgSdk.getInstance().deviceName;
    }

    private static byte[] getFactoryId() throws IllegalArgumentException {
        // The buffer is twelve bytes; each id character is stored as its low byte, and a shorter
        // id leaves zeros at the end.
        byte[] factoryId = new byte["000000000000".length()];

        String id = EcgSdk.getInstance().extra;
        // An empty id is replaced by a built-in default, so only a null id reaches the exception
        // below.
        if ("".equals(id)) {
            id = "A07130601001";
        }

        if (id == null || id.equals("")) {
            throw new IllegalArgumentException("no factoryid!");
        }

        char[] chars = id.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            factoryId[i] = (byte) chars[i];
        }

        return factoryId;
    }

    private static long getSampleRate() {
        return EcgSdk.getInstance().timestamp;
    }

    private static byte[] getKey() {
        return EcgSdk.getInstance().data;
    }

    /**
     * Saves the open block and counts one flush for the block and one event for the session; does
     * nothing unless recording.
     */
    @Override
    public final void init() throws IOException {
        if (!recording) return;

        currentBlock.save();
        String logMessage = "flush --- mRecord.duration=" + session.eventCount;
        flushCount++;
        session.eventCount++;
    }

    /**
     * Passes the data to the main file, and to the trend file when enabled, each only if that file
     * accepts the low byte of value; the same data may go to both.
     */
    @Override
    public final void writeBytes(int value, byte[] data) throws IOException {
        if (!recording) return;

        EcgRecordStore store = currentBlock;

        if (store.mainFile.isValidByte((byte) value)) {
            store.mainFile.writeData(data);
        }

        if (store.trendEnabled && store.trendFile.isValidByte((byte) value)) {
            store.trendFile.writeData(data);
        }
    }

    /**
     * While recording, rotates to a new block and ignores the argument; otherwise it starts a
     * session, adopting the given info or creating one named after the device, and opens block 0.
     */
    @Override
    public final void writePacket(SessionInfo sessionInfo) throws IllegalArgumentException, IOException {
        EcgRecordStore newRecord;

        if (recording) {
            // Close the current block and continue in a new one
            EcgRecordStore currentRecord = currentBlock;
            currentBlock = null;
            stopBlock(currentRecord);
            // blockIndex advances before startBlock, so the new block's timestamp is one hour
            // later.
            blockIndex++;
            newRecord = new EcgRecordStore();
            startBlock(newRecord);
            return;
        }

        // Start new session
        recording = true;
        blockIndex = 0;
        flushCount = 0;
        long sessionStartTime = System.currentTimeMillis();

        if (sessionInfo == null) {
            sessionInfo = new SessionInfo(sessionStartTime, EcgSdk.getInstance().deviceName);
        }

        session = sessionInfo;
        // The start time goes into duration, which startBlock uses as the base for block
        // timestamps.
        session.eventCount = 0;
        session.duration = sessionStartTime;

        // The listener is told about the session before its first block is opened.
        if (listener != null) {
            listener.onStart(session);
        }

        newRecord = new EcgRecordStore();
        startBlock(newRecord);
    }

    /**
     * Stops the last block before clearing recording, because stopBlock does its work only while
     * the flag is true; the listener gets the session before it is dropped.
     */
    @Override
    public final void release() throws IOException {
        EcgRecordStore currentRecord = currentBlock;
        currentBlock = null;
        stopBlock(currentRecord);

        if (listener != null) {
            listener.onStopped(session);
        }

        recording = false;
        session = null;
    }

    /**
     * Does the closing work only for a non-null block while recording; otherwise the session is
     * left unchanged.
     */
    final void stopBlock(EcgRecordStore block) throws IOException {
        if (!(block == null || !recording)) {
            CollectorConfig config = CollectorConfig.getShared();
            SessionInfo sessionInfo = session;
            sessionInfo.endTime = EcgSdk.getInstance().timestamp;
            sessionInfo.isValid = config.ecgType != null;
            sessionInfo.hasError = config.hasAccel;
            sessionInfo.isComplete = config.hasTemp;
            sessionInfo.hasWarning = config.hasAccel;

            long sizeInKB = block.getTotalSize();
            RecordSegment recordSegment = newSegment(block);
            sessionInfo.records.add(recordSegment);
            sessionInfo.sampleCount = (int) ((int) (sizeInKB / 1024.0F * 100.0F) / 100.0F);

            block.close();
            block.mainFile.closeFile();
            if (block.trendEnabled) {
                block.trendFile.closeFile();
            }
        }

        newSegment(block);
    }

    /**
     * Marks the open block dirty, only while recording.
     */
    @Override
    public final void getStartPackage() {
        if (!recording) return;
        currentBlock.dirty = true;
    }

}
