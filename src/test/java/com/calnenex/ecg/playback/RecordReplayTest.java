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
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void recordIsReplayedSampleBySample() throws Exception {
        MedHeader header = new MedHeader("MED".getBytes(), (byte) 1, "123456789012".getBytes(), 1000L, 2L, (byte) 0);
        ChannelInfo ecg = new ChannelInfo();
        ecg.id = 0; ecg.sample = 2; ecg.precision = 12; ecg.voltage = 3; ecg.gain = 1; // 200 Hz, one lead
        HeaderDemo.addTypeInfo(header, ecg);
        String base = new File(dir.getRoot(), "rec").getPath();
        RecordWriter writer = new RecordWriter(header);
        writer.createFile(base);
        writer.writeIndexEntry(false);
        for (int second = 0; second < 2; second++) {
            ShortPacketWriter wave = new ShortPacketWriter((byte) 0);
            for (int i = 0; i < 200; i++) {
                wave.writeShorts(new short[]{(short) (2048 + second * 200 + i)});
            }
            writer.writeData(wave.toBytes());
            writer.flush();
            writer.writeIndexEntry(false);
        }
        writer.closeFile();
        byte[] bytes = Files.readAllBytes(new File(base + ".MED").toPath());

        EcgPlayer player = new EcgPlayer();
        PlaybackController controller = new PlaybackController();
        EcgRecord record = new EcgRecord();
        record.reset();
        record.reader = new EcgReader();
        record.reader.open(bytes);
        record.sourceName = "rec";
        record.load();
        controller.record = record;
        player.session = controller;
        assertEquals(200, player.session.record.ecgRate);
        assertEquals(400, record.ecgPackets.size());

        final List<Short> got = new ArrayList<>();
        player.start(new SampleListener() {
            public void onShortArray(short[] samples) {
                synchronized (got) {
                    got.add(samples[0]);
                }
            }

            public void onShorts(short x, short y, short z) {
            }
        });
        Thread.sleep(1500);
        player.stop();
        synchronized (got) {
            assertTrue("replayed " + got.size(), got.size() >= 150 && got.size() <= 400);
            for (int i = 0; i < got.size(); i++) {
                assertEquals(2048 + i, (int) got.get(i));
            }
        }
    }
}
