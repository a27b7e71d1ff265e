/*
 * Robolectric tests that run the recording pipeline end to end. A synthetic ECG record is
 * generated and loaded into the file-playback device through a non-public method. A manual record
 * is then started through EcgOpenApiHelper with a callback that keeps whatever it is handed.
 * validatedWithDevice forces the logged-in, validated state and gain level 500000 before the
 * device is plugged in. run advances the paused main looper and real time together, so that posted
 * work and background threads both make progress. The tests check the callback's data, the
 * database row and block files, a very early stop, the licence failure path, and RepairManager's
 * removal of an expired record folder.
 */
package com.calnenex.osdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnenex.ecg.playback.RecordReplayTest;
import com.calnenex.sdk.EcgSdk;
import com.dallatec.io.EcgReader;
import com.monitor.device.PlugInEcgDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J49/J65/J66: a recording played as a device (mode 500000) reaches the app's RecordCallback, is written and reads back. */
@RunWith(RobolectricTestRunner.class)
public class RecordPipelineTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** Ten seconds of a 72 bpm single-lead ECG at 200 Hz, written as a record file. */
    private byte[] ecgRecord() throws Exception {
        // Each beat lasts 200 * 60 / 72 ≈ 166.7 samples, and t is the position inside the current
        // beat. On a baseline of 2048 it adds a tall narrow bump of 600 centred at sample 20
        // (width 3) and a low wide bump of 120 centred at sample 70 (width 12). At sample n = 200,
        // for example, t ≈ 33.3.
        return RecordReplayTest.writeRecord(dir.getRoot(), 10, n -> {
            double t = n % (200 * 60 / 72.0);
            return (int) (2048 + 600 * Math.exp(-Math.pow((t - 20) / 3.0, 2)) + 120 * Math.exp(-Math.pow((t - 70) / 12.0, 2)));
        });
    }

    /**
     * Keeps what the pipeline reports. heartRate and recordStatistics are synchronized because the
     * test reads their fields inside synchronized (callback). recordStatistics stores time as the
     * average rate, hrData and rrData as share arrays, and errorHrCount as a level. averageRate
     * starts at -1, so a call that never came stays visible.
     */
    static class Callback implements EcgOpenApiCallback.RecordCallback {
        final List<Integer> rates = new ArrayList<>();
        int ecg;
        EcgOpenApiCallback.RECORD_FAIL_MSG failed;
        String start;
        String statistics;
        int averageRate = -1, level;
        int[] rateShares, rhythmShares;
        public void battery(int battery) { }
        public void ecg(int[] data) { ecg++; }
        public synchronized void heartRate(int heart) { rates.add(heart); }
        public void leadOff(boolean has) { }
        public void RR(int rrData) { }
        public void recordEnd(String date) { }
        public void recordStart(String date) { start = date; }
        public synchronized void recordStatistics(String path, int time, int[] hrData, int[] rrData, int errorHrCount) {
            statistics = path;
            averageRate = time;
            rateShares = hrData;
            rhythmShares = rrData;
            level = errorHrCount;
        }
        public void startFailed(EcgOpenApiCallback.RECORD_FAIL_MSG errorMsg) { failed = errorMsg; }
        public void recordTime(int seconds) { }
        public void addAccelerate(short x, short y, short z) { }
        public void addAccelerateVector(float vector) { }
    }

    /**
     * Loops until the given wall-clock time has passed. Each step advances the main looper's clock
     * by 20 ms and runs its due tasks, then sleeps 20 ms so that worker threads get real time. The
     * looper clock therefore moves at roughly the wall-clock pace.
     */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The file-playback device plugged in with the record: it loads it and reports its settings (the collector's rate). */
    private static void plugIn(PlugInEcgDevice device, byte[] bytes) throws Exception {
        // devicePlugIn is reached through getDeclaredMethod and setAccessible because it is not
        // callable from the test. It is handed the name "rec" and the record bytes.
        java.lang.reflect.Method plugIn = PlugInEcgDevice.class.getDeclaredMethod("devicePlugIn", String.class, byte[].class);
        plugIn.setAccessible(true);
        plugIn.invoke(device, "rec", bytes);
    }

    /** The state a successful validation and login leave, with the file-playback device (mode 500000) ready. */
    private byte[] validatedWithDevice(EcgSdkManager core, PlugInEcgDevice device) throws Exception {
        // Status code "1", loggedIn and a cleared needsValidation flag together stand in for a
        // completed validation and login. The flag is an AtomicBoolean in a non-public field, so
        // it is reached through reflection.
        core.sessionStore.setStatusCode("1");
        core.loggedIn.set(true);
        java.lang.reflect.Field validated = EcgSdkManager.class.getDeclaredField("needsValidation");
        validated.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) validated.get(core)).set(false);
        core.setGainLevel(500000);
        byte[] recording = ecgRecord();
        plugIn(device, recording);
        // Gives the device a second to load the record before isDeviceReady is checked.
        run(1000);
        assertTrue(EcgOpenApiHelper.getInstance().isDeviceReady());
        return recording;
    }

    @Test
    public void playedRecordReachesCallbackAndIsWritten() throws Exception {
        EcgSdkManager core = EcgSdkManager.getInstance();
        PlugInEcgDevice device = EcgSdk.getInstance().ecgData;
        byte[] recording = validatedWithDevice(core, device);

        Callback callback = new Callback();
        // Starts a manual record. The 200 ms wait lets the start run its course before the record
        // is plugged in again.
        EcgOpenApiHelper.getInstance().startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_MANUAL, callback);
        run(200);
        // starting a record pauses the device, which lets go of its file: it is played again
        plugIn(device, recording);
        device.isReady();
        // Six seconds of playback. At 200 samples a second that is about seven 72 bpm beats,
        // enough for the three or more rates checked below.
        run(6000);
        EcgOpenApiHelper.getInstance().stopRecord();
        run(1500);

        assertNull(callback.failed);
        assertNotNull(callback.start);
        // More than 500 ecg packets are expected over the roughly six seconds of playback.
        assertTrue("ecg packets " + callback.ecg, callback.ecg > 500);
        synchronized (callback) {
            assertTrue("heart rates " + callback.rates, callback.rates.size() >= 3);
            for (int rate : callback.rates) {
                // Every reported rate must lie within 72 ± 2.
                assertTrue("heart rate " + rate, rate >= 70 && rate <= 74);
            }
        }
        assertNotNull(callback.statistics);
        // the statistics come from the beats in the trend file: 72 bpm, every rate and RR in the normal share, lowest level
        assertTrue("average heart rate " + callback.averageRate, callback.averageRate >= 70 && callback.averageRate <= 74);
        assertArrayEquals(new int[]{100, 0, 0}, callback.rateShares);
        assertArrayEquals(new int[]{100, 0, 0}, callback.rhythmShares);
        assertEquals(1, callback.level);
        // the record has a row of its own, and its block files read back
        java.util.ArrayList rows = core.database.queryAll();
        assertEquals(1, rows.size());
        // The stored row must carry a positive numeric userId.
        assertTrue(Long.parseLong(((com.calnenex.storage.EcgRecordInfo) rows.get(0)).userId) > 0);
        String[] names = new File(callback.statistics).list();
        // The record folder named in the statistics holds exactly two files, and each must read
        // back data. The _main.MED file must also return data for its second 0.
        assertEquals(2, names.length);
        for (String name : names) {
            EcgReader reader = new EcgReader();
            reader.open(callback.statistics + "/" + name);
            assertTrue(name, reader.readAll2().length > 0);
            if (name.endsWith("_main.MED")) {
                assertTrue(name, reader.read2((short) 0, (short) 1).length > 0);
            }
            reader.release();
        }
    }

    @Test
    public void recordStoppedBeforeItsFirstBlockStopsQuietly() throws Exception {
        EcgSdkManager core = EcgSdkManager.getInstance();
        PlugInEcgDevice device = EcgSdk.getInstance().ecgData;
        validatedWithDevice(core, device);
        Callback callback = new Callback();
        EcgOpenApiHelper.getInstance().startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_MANUAL, callback);
        // Only 300 ms pass between start and stop. No failure may be reported, and
        // recordStatistics must never be called.
        run(300);
        EcgOpenApiHelper.getInstance().stopRecord();
        run(300);
        assertNull(callback.failed);
        assertNull(callback.statistics);
    }

    @Test
    public void recordStaysBehindTheLicenceCheck() throws Exception {
        EcgSdkManager core = EcgSdkManager.getInstance();
        // Unlike the other tests, only loggedIn is set here; the validation state is left as it
        // is.
        core.loggedIn.set(true);
        Callback callback = new Callback();
        EcgOpenApiHelper.getInstance().startRecord(EcgOpenApiHelper.RECORD_MODE.RECORD_MODE_MANUAL, callback);
        // Polls for up to 100 × 100 ms and stops early once startFailed has been called.
        for (int i = 0; i < 100 && callback.failed == null; i++) {
            run(100);
        }
        assertEquals(EcgOpenApiCallback.RECORD_FAIL_MSG.RECORD_FAIL_VALIDATE_SDK_FAILED, callback.failed);
        // A refused start leaves no row in the database.
        assertEquals(0, core.database.queryAll().size());
    }

    @Test
    public void repairCleanupDeletesOnlyTheExpiredRecordsFolder() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Uses its own RecordStore in a temporary folder, so the rows seen here come only from
        // this test.
        com.calnenex.storage.RecordStore store = new com.calnenex.storage.RecordStore(context, dir.newFolder("db").getPath());
        File root = dir.newFolder("records");
        for (String name : new String[]{"expired", "kept"}) {
            com.calnenex.storage.EcgRecordInfo info = new com.calnenex.storage.EcgRecordInfo();
            info.dataPath = name;
            // The two rows differ only in name and fromServer: 41 for "expired" and 0 for "kept".
            // Both are marked STATUS_READY and each gets a _main.MED file in its own folder.
            info.fromServer = name.equals("expired") ? 41 : 0;
            info.sendStatus = RepairManager.STATUS_READY;
            store.insert(info);
            File file = new File(root, name + "/" + name + "_main.MED");
            assertTrue(file.getParentFile().mkdirs() && file.createNewFile());
        }
        // Only the RepairManager constructor is called. The loop below waits up to ten seconds for
        // the row count to fall to one, so the cleanup finishes without the test calling anything
        // else.
        new RepairManager(root.getPath(), store, new ResultCallback(context));
        for (int i = 0; i < 100 && store.queryAll().size() > 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, store.queryAll().size());
        assertTrue(new File(root, "kept/kept_main.MED").exists());
        assertFalse(new File(root, "expired").exists());
    }
}
