/*
 * Round-trip tests for the MED record format. newRecord builds a one-channel header with an
 * extension map, then writes a leading index entry and three seconds of data, indexing after each
 * flush. The tests close and read the record, run splitIndex on a record that was never closed,
 * reuse one reader across two files, write an hour-long record, and check DataWriter's output
 * size.
 */
package com.dallatec.io;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J65: a record written as EcgRecordStore writes it, read back, and repaired after a crash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordFileTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private RecordWriter newRecord(String path) throws Exception {
        // The header has one channel (id 0, 4 samples, precision 12, voltage 3, gain 1) and an
        // extension of the serialized map {openSdk: 1.0}.
        MedHeader header = new MedHeader("MED".getBytes(), (byte) 1, "123456789012".getBytes(), 1000L, 7L, (byte) 1);
        ChannelInfo ecg = new ChannelInfo();
        ecg.id = 0; ecg.sample = 4; ecg.precision = 12; ecg.voltage = 3; ecg.gain = 1;
        HeaderDemo.addTypeInfo(header, ecg);
        HashMap<String, String> map = new HashMap<>();
        map.put("openSdk", "1.0");
        HeaderDemo.applyExtension(header, MapSerializer.serialize(map));
        RecordWriter writer = new RecordWriter(header);
        writer.createFile(path);
        writer.writeIndexEntry(false);
        // Each second is four bytes equal to its own number, so second 1 reads {1, 1, 1, 1}. With
        // the leading entry, three seconds give four index entries. The writer is returned still
        // open.
        for (int s = 0; s < 3; s++) {
            writer.writeData(new byte[]{(byte) s, (byte) s, (byte) s, (byte) s});
            writer.flush(); // as EcgRecordStore.save: flush, then index where the next second starts
            writer.writeIndexEntry(false);
        }
        return writer;
    }

    @Test
    public void writeReadAndRepair() throws Exception {
        String base = new File(dir.getRoot(), "rec").getPath();
        newRecord(base).closeFile();
        // Closing must leave no separate .index file beside the data.
        assertFalse(new File(base + ".index").exists());

        EcgReader reader = new EcgReader();
        reader.open(base + ".MED");
        assertEquals(0, reader.getHeader().indexOf(0));
        assertEquals(4, reader.getHeader().getType(0).sample);
        assertEquals("1.0", XmlUtil.parseMap(reader.getHeader().extension).get("openSdk"));
        // read2(1, 1) returns second 1 alone, which is the four bytes written with s = 1.
        assertArrayEquals(new byte[]{1, 1, 1, 1}, reader.read2((short) 1, (short) 1));
        reader.release();

        // a crash leaves the index beside the data file; splitIndex puts it back in
        String crashed = new File(dir.getRoot(), "crash").getPath();
        // This record is never closed, so its index is left in a separate file.
        newRecord(crashed);
        RecordWriter.splitIndex(crashed + ".MED");
        assertFalse(new File(crashed + ".index").exists());
        EcgReader repaired = new EcgReader();
        repaired.open(crashed + ".MED");
        // After splitIndex the .index file is gone and second 2 reads back as {2, 2, 2, 2}.
        assertArrayEquals(new byte[]{2, 2, 2, 2}, repaired.read2((short) 2, (short) 1));
        repaired.release();
    }

    @Test
    public void readerOpenedOnTheNextRecordReportsThatRecordsMarks() throws Exception {
        String marked = new File(dir.getRoot(), "marked").getPath();
        RecordWriter writer = newRecord(marked);
        // The marked record adds two seconds after newRecord's three, and the index entry after
        // the fourth second is written with the mark set.
        writer.writeData(new byte[]{3, 3, 3, 3});
        writer.flush();
        writer.writeIndexEntry(true); // a marked second, as EcgRecordStore.save with dirty set
        writer.writeData(new byte[]{4, 4, 4, 4});
        writer.flush();
        writer.writeIndexEntry(false);
        writer.closeFile();
        String plain = new File(dir.getRoot(), "plain").getPath();
        newRecord(plain).closeFile();

        EcgReader reader = new EcgReader(); // as EcgRecordPlayer, one reader for the record's files
        reader.open(marked + ".MED");
        reader.open(plain + ".MED");
        EcgReader fresh = new EcgReader();
        fresh.open(plain + ".MED");
        // Opening the plain file after the marked one must give the same invalidIndexes as a
        // reader that only opened the plain file. No mark may carry over from the first file.
        assertArrayEquals(fresh.invalidIndexes, reader.invalidIndexes);
    }

    @Test
    public void anHourLongRecordKeepsItsFirstSecond() throws Exception {
        String hour = new File(dir.getRoot(), "hour").getPath();
        RecordWriter writer = newRecord(hour); // three seconds, then 3597 more: 3600 seconds, 3601 entries
        for (int s = 3; s < 3600; s++) {
            writer.writeData(new byte[]{5, 5, 5, 5});
            writer.flush();
            writer.writeIndexEntry(false);
        }
        writer.closeFile();
        EcgReader reader = new EcgReader();
        reader.open(hour + ".MED");
        // Second 0 must still read back as zeros after 3600 seconds have been written.
        assertArrayEquals(new byte[]{0, 0, 0, 0}, reader.read2((short) 0, (short) 1));
        reader.release();
    }

    @Test
    public void dataWriterWritesToTheFileItOpened() throws Exception {
        File file = new File(dir.getRoot(), "data");
        DataWriter writer = new DataWriter();
        writer.openFile(file.getPath());
        writer.writeInt(7);
        writer.close();
        // One writeInt must leave exactly four bytes in the opened file.
        assertEquals(4, file.length());
    }
}
