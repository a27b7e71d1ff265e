/*
 * Holds one decoded ECG/ACC recording: header-derived rates and labels, plus the lists of decoded
 * packets with a read position for each. The reader must be opened before load(), which reads the
 * header, picks the channels, then passes all raw data to PacketWriter.writeRaw with a
 * MyPackageListener bound to this record. openFile and openData reset and reload only when the
 * source name differs from the loaded one. nextEcgPacket and nextAccPacket walk their lists in a
 * loop, wrapping back to the first packet.
 */
package com.calnenex.ecg.playback;

import com.dallatec.io.ChannelInfo;
import com.dallatec.io.EcgReader;
import com.dallatec.io.MedHeader;
import com.dallatec.io.PacketWriter;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * One loaded ECG/ACC recording: its header info, the decoded sample packets and
 * the playback position in each packet list.
 */
public final class EcgRecord {

    /**
     * Rate used when nothing else is set; reset restores it to 200.
     */
    int defaultRate = 200;
    byte ecgType = 0; // type of record
    int ecgRate = 0;
    int accRate = 0;
    boolean hasAccInfo = false;
    public String typeInfo;

    // decoded sample material
    ArrayList accPackets;
    /**
     * Raw lists whose elements are read back as short[], so the casts in the next-packet methods
     * need every element to be a short[].
     */
    ArrayList ecgPackets;
    /**
     * Index of the packet the next read returns; it may equal the list size and is wrapped to 0 on
     * the next read.
     */
    int accIndex;
    int ecgIndex;
    // meta info
    public MedHeader currentPacket;
    /**
     * Filled by load: sampleCount from the header's recordTime, startTime from
     * reader.getFileLength(), protocolVersion from reader.secondCount.
     */
    private long sampleCount = 0;
    private long startTime = 0;
    private int protocolVersion = 0; // protocol version information

    public EcgRecord() {
        accPackets = new ArrayList();
        ecgPackets = new ArrayList();

        accIndex = 0;
        ecgIndex = 0;

    }

    /**
     * Returns every field to its starting value so a new source can be loaded into the same
     * instance.
     */
    public void reset() {
        ecgPackets.clear();
        ecgIndex = 0;
        accPackets.clear();
        accIndex = 0;
        // Clearing sourceName makes the same-name check in openFile and openData fail, so the next
        // open always reloads.
        reader = null;
        sourceName = null;
        sampleCount = 0;
        defaultRate = 200;
        ecgRate = 0;
        accRate = 0;
        retryLimit = 4096;
        protocolVersion = 0; // protocol version information.
        startTime = 0;

        typeInfo = null;
        ecgType = 0; // type of record
        hasAccInfo = false;
    }

    public EcgReader reader;
    private int bufferSize = 4096;
    private int retryLimit = 3;
    public String sourceName; // source of record.

    private void addEcgPacket(short[] otherItems) {
        ecgPackets.add(otherItems);
    }

    private void addAccPacket(short[] otherItems){
        new StringBuilder("---writeAccPackage---  data.len:").append(otherItems.length);
        accPackets.add(otherItems);
    }


    /**
     * Runs the same header scan as the first part of load, but touches neither the reader nor the
     * packet lists.
     */
    private void readTypeInfo(MedHeader currentPacket){
        byte[] allIds = currentPacket.ids;
        byte ecgId = -1;
        byte accId = -1;
        int accIndex = 0;
        // The last id in 0..2 becomes the ECG channel and the last 22 becomes the ACC channel; for
        // ids {5, 1, 22, 2} this gives ecgId 2, accId 22 and accIndex 2.
        for (int i = 0; i < allIds.length; i++) {
            if (allIds[i] == 0 || allIds[i] == 1 || allIds[i] == 2) {
                ecgId = allIds[i];
            }
            // id 22 is the acceleration channel
            if (allIds[i] == 22) {

                accId = allIds[i];
                accIndex = i;

            }
        }

        ChannelInfo ecgChannel = currentPacket.getType(ecgId);

        //以最后一个为准
        ecgType = ecgId;

        // The channel's sample code maps to Hz; for example, code 3 gives 256.
        ecgRate = ecgRateOf(ecgChannel.sample);

        ChannelInfo accChannel = currentPacket.getType(accId);

        // ACC is optional; without it accRate stays 0 and hasAccInfo stays false.
        if (accChannel != null) {
            hasAccInfo = true;
            byte getAccSampleType = currentPacket.sample[accIndex];
            new StringBuilder("---readEcgTypeInfo--- getAccSampleType:").append(getAccSampleType).append(",accInfo.sample:").append(accChannel.sample);

            accRate = accRateOf(accChannel.sample);

            new StringBuilder("---readEcgTypeInfo--- accSample:").append(accRate);
        }
        // deviceId bytes are decoded with the platform default charset.
        typeInfo =new String(currentPacket.deviceId);
        sampleCount = currentPacket.recordTime ;
    }


    /**
     * Needs reader to be opened first; the header fields are set before the packet data is parsed.
     */
    public void load() throws FormatException, DataException, IOException {

        currentPacket = reader.getHeader();

        byte[] allIds = currentPacket.ids;
        byte ecgId = -1;
        byte accId = -1;
        int accIndex = 0;
        for (int i = 0; i < allIds.length; i++) {
            if (allIds[i] == 0 || allIds[i] == 1 || allIds[i] == 2) {
                ecgId = allIds[i];
            }
            // id 22 is the acceleration channel
            if (allIds[i] == 22) {

                accId = allIds[i];
                accIndex = i;

            }
        }


        ChannelInfo ecgChannel = currentPacket.getType(ecgId);

        //以最后一个为准
        ecgType = ecgId;

        ecgRate = ecgRateOf(ecgChannel.sample);

        ChannelInfo accChannel = currentPacket.getType(accId);

        if (accChannel != null) {
            hasAccInfo = true;
            byte getAccSampleType = currentPacket.sample[accIndex];
            new StringBuilder("---readEcgTypeInfo--- getAccSampleType:").append(getAccSampleType).append(",accInfo.sample:").append(accChannel.sample);

            accRate = accRateOf(accChannel.sample);

            new StringBuilder("---readEcgTypeInfo--- accSample:").append(accRate);
        }

        typeInfo =new String(currentPacket.deviceId);
        sampleCount = currentPacket.recordTime ;

        startTime = reader.getFileLength();

        protocolVersion = reader.secondCount;

        // feed the raw data to the packet parser with this record's listener
        EcgReader reader = this.reader;
        MyPackageListener listener = new MyPackageListener(this);
        if (reader != null) {
            reader.reopen();
            // The same listener instance fills all five callback slots of writeRaw.
            PacketWriter.writeRaw(reader.readAll2(), listener, listener, listener,
                    listener, listener);
        }

    }

    /**
     * sourceName is set before load runs, so if load throws, a later call with the same name
     * returns early without reloading.
     */
    private void openFile(String sourceName) throws FormatException, DataException, IOException {
        if (this.sourceName != null && this.sourceName.equals(sourceName)) {
            return;
        }

        this.reset();

        reader = new EcgReader();
        reader.open(sourceName);
        this.sourceName = sourceName;
        this.load();
    }

    private void openData(String sourceName, byte[] bytes) throws FormatException, DataException, IOException {
        if (this.sourceName != null && this.sourceName.equals(sourceName)) {
            return;
        }

        this.reset();

        reader = new EcgReader();
        reader.open(bytes);
        this.sourceName = sourceName;
        this.load();
    }

    /**
     * Accepts the same three ids (0, 1, 2) that the channel scan treats as ECG.
     */
    private static boolean isSupportedType(byte type) {
        switch (type) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            default:
                return false;
        }
    }


    /**
     * Maps a header sample code to an ECG rate in Hz; codes outside 0..5 give 0.
     */
    private static int ecgRateOf(byte value) {
        switch (value) {
            case 0:
                return 100;
            case 1:
                return 128;
            case 2:
                return 200;
            case 3:
                return 256;
            case 4:
                return 500;
            case 5:
                return 512;
            default:
                return 0;
        }
    }

    /**
     * Maps codes 1, 2 and 3 to 5, 25 and 50 Hz; code 0 and any other code give 0.
     */
    private static int accRateOf(byte value) {
        switch (value) {
            case 1:
                return 5;
            case 2:
                return 25;
            case 3:
                return 50;
            default:
                return 0;
        }
    }

    /**
     * Returns null when there are no packets. Otherwise reads in a loop: with 3 packets and
     * ecgIndex 3, the index wraps to 0, packet 0 is returned and ecgIndex becomes 1.
     */
    private short[] nextEcgPacket() {

        short[] result = null;
        if (!ecgPackets.isEmpty()) {
            int length = ecgPackets.size();
            if (ecgIndex >= length) {
                ecgIndex = 0;
            }
            result = (short[]) ecgPackets.get(ecgIndex);
            ecgIndex += 1;
        }
        return result;
    }

    private long getEcgPacketCount() {
        return ecgPackets.size();
    }

    /**
     * Same looping read as nextEcgPacket, over the ACC list and accIndex.
     */
    private short[] nextAccPacket() {
        short[] result = null;
        if (!accPackets.isEmpty()) {
            int length = accPackets.size();
            if (accIndex >= length) {
                accIndex = 0;
            }
            result = (short[]) accPackets.get(accIndex);
            accIndex += 1;
        }
        return result;
    }

    private boolean hasAccInfo() {
        return hasAccInfo;
    }

    private int getEcgRate() {
        return ecgRate;
    }

    private int getAccRate() {
        return accRate;
    }

    private byte getEcgType() {
        return ecgType;
    }

    private String getTypeInfo() {
        return typeInfo;
    }

    private int getDefaultRate() {
        return defaultRate;
    }

    /**
     * Holds the header's recordTime value, as set by load or readTypeInfo.
     */
    private long getSampleCount() {
        return sampleCount;
    }

    private int getProtocolVersion() {
        return protocolVersion;
    }

    private MedHeader getCurrentPacket() {
        return currentPacket;
    }
}
