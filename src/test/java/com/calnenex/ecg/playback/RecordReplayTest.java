/*
 * Writes a single-lead 200 Hz record to a temporary folder, opens its bytes the way the playback
 * device opens a record, and checks the replay. Samples must arrive in order at about real time,
 * and a controller restarted after a pause must not send the paused stretch as a burst.
 * writeRecord and open are public static helpers that build and open a record the same way each
 * time.
 */
package com.calnenex.ecg.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.c.e.packet.ShortPacketWriter;
import com.dallatec.io.ChannelInfo;
import com.dallatec.io.EcgReader;
import com.dallatec.io.HeaderDemo;
import com.dallatec.io.MedHeader;
import com.dallatec.io.RecordWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J66: a record's bytes replayed as a device (as EcgSdk.loadAsset sets up the file-playback device) at the recorded rate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordReplayTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so record files never
     * outlive a test.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** A single-lead 200 Hz record of the given seconds, sample i being sample.applyAsInt(i), written as EcgRecordStore writes one. */
    public static byte[] writeRecord(File dir, int seconds, IntUnaryOperator sample) throws Exception {
        // The header carries the record's length in seconds; its other fields are fixed values.
        MedHeader header = new MedHeader("MED".getBytes(), (byte) 1, "123456789012".getBytes(), 1000L, seconds, (byte) 0);
        ChannelInfo ecg = new ChannelInfo();
        ecg.id = 0; ecg.sample = 2; ecg.precision = 12; ecg.voltage = 3; ecg.gain = 1; // 200 Hz, one lead
        // The channel is added to the header before RecordWriter is built from it.
        HeaderDemo.addTypeInfo(header, ecg);
        String base = new File(dir, "rec").getPath();
        RecordWriter writer = new RecordWriter(header);
        writer.createFile(base);
        // One index entry before the first second and one after each flushed second, so a 2-second
        // record has three.
        writer.writeIndexEntry(false);
        for (int second = 0; second < seconds; second++) {
            ShortPacketWriter wave = new ShortPacketWriter((byte) 0);
            // 200 one-sample calls per second; 2 seconds give 400 calls, matching the 400 ECG
            // packets asserted below.
            for (int i = 0; i < 200; i++) {
                wave.writeShorts(new short[]{(short) sample.applyAsInt(second * 200 + i)});
            }
            writer.writeData(wave.toBytes());
            writer.flush();
            writer.writeIndexEntry(false);
        }
        writer.closeFile();
        // createFile got the path without an extension; the data is read back whole from that path
        // plus .MED.
        return Files.readAllBytes(new File(base + ".MED").toPath());
    }

    /** The record's bytes opened for the file-playback device, as EcgSdk.loadAsset opens them. */
    public static PlaybackController open(byte[] bytes) throws Exception {
        PlaybackController controller = new PlaybackController();
        EcgRecord record = new EcgRecord();
        // reset comes first and load last, once the reader holds the bytes and the source name is
        // set.
        record.reset();
        record.reader = new EcgReader();
        record.reader.open(bytes);
        record.sourceName = "rec";
        record.load();
        controller.record = record;
        return controller;
    }

    @Test
    public void recordIsReplayedSampleBySample() throws Exception {
        // Sample i is 2048 + i, so the k-th replayed sample must equal 2048 + k when none is
        // skipped or repeated.
        byte[] bytes = writeRecord(dir.getRoot(), 2, i -> 2048 + i);
        EcgPlayer player = new EcgPlayer();
        player.session = open(bytes);
        EcgRecord record = player.session.record;
        // The rate read from the record is 200, matching the sample field set in writeRecord.
        assertEquals(200, player.session.record.ecgRate);
        assertEquals(400, record.ecgPackets.size());

        final List<Short> got = new ArrayList<>();
        player.start(new SampleListener() {
            public void onShortArray(short[] samples) {
                // Samples arrive on the player's thread, so the list is guarded by its lock here
                // and when read below.
                synchronized (got) {
                    got.add(samples[0]);
                }
            }

            public void onShorts(short x, short y, short z) {
            }
        });
        // 1.5 s at 200 Hz is about 300 samples; the bounds allow a slow start down to 150 and cap
        // at the record's full 400.
        Thread.sleep(1500);
        player.stop();
        synchronized (got) {
            assertTrue("replayed " + got.size(), got.size() >= 150 && got.size() <= 400);
            for (int i = 0; i < got.size(); i++) {
                assertEquals(2048 + i, (int) got.get(i));
            }
        }
    }

    @Test
    public void replayStartedAgainAfterAPauseDoesNotCatchUp() throws Exception {
        PlaybackController controller = open(writeRecord(dir.getRoot(), 2, i -> 2048 + i));
        final int[] got = new int[1];
        SampleListener listener = new SampleListener() {
            public void onShortArray(short[] samples) {
                synchronized (got) {
                    got[0]++;
                }
            }

            public void onShorts(short x, short y, short z) {
            }
        };
        controller.start(listener);
        // The first run lasts 0.5 s, about 100 samples, before the 3 s pause.
        Thread.sleep(500);
        controller.stop();
        Thread.sleep(3000);
        synchronized (got) {
            // The counter is cleared after the pause, so only the second run's samples are
            // counted.
            got[0] = 0;
        }
        controller.start(listener);
        // The second run lasts 300 ms.
        Thread.sleep(300);
        controller.stop();
        synchronized (got) {
            // 300 ms at 200 Hz is about 60 samples; the 3 s pause must not be sent as well
            assertTrue("replayed " + got[0], got[0] < 300);
        }
    }
}
