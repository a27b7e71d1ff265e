/*
 * Tests the step features under Robolectric. In the first, a step-detector sensor is added to the
 * shadow SensorManager and BackGroundService is created. Three sensor events must then raise the
 * static StepDetector.CURRENT_SETP by 3, and a StepChangeEvent must carry the new total. In the
 * second, BackendStandIn is started on a chosen data path, an account and user id are stored, and
 * 1200 steps are saved for today. After getSyncStep is called, the stored count must become the
 * server's number.
 */
package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.LaunchChain;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J52: the background service started after login counts the steps the phone's step-detector sensor reports; a step sync
 * stores the server's count for today. */
@RunWith(RobolectricTestRunner.class)
public class BackGroundServiceTest {
    /**
     * Holds -1 until a StepChangeEvent arrives.
     */
    int posted = -1;

    public void onEvent(StepChangeEvent event) {
        posted = event.getStep();
    }

    @Test
    public void stepsFromTheSensorAreCountedAndAnnounced() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        sensors.addSensor(stepDetector);
        // The count is static, so the test measures the increase from whatever value it already
        // holds.
        int before = StepDetector.CURRENT_SETP;
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildService(BackGroundService.class).create();
            for (int i = 0; i < 3; i++) {
                // Each event carries value 1 and its own timestamp: 1, 2 and 3.
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepDetector, new float[]{1f}).setTimestamp(i + 1).build());
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(before + 3, StepDetector.CURRENT_SETP);
        // posted must equal the total after the third event, so the last event carries the running
        // count, not the single step.
        assertEquals(before + 3, posted);
    }

    @Test
    public void aSyncStoresTheServersCountForToday() throws Exception {
        // Two data directories are joined with the platform path separator: the test's own and
        // BackendStandIn.SAMPLE_DATA.
        System.setProperty("cp365.backend.data", "src/test/backend-steps" + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        BackendStandIn.start();
        try {
            Account account = new Account();
            account.userId = "10001";
            new AccountManager(CaiboApp.getInstance()).addAccount(account);
            CaiboSetting.setStringAttr(CaiboApp.getInstance(), "userid", account.userId);
            // The store is one per process: this test's own, on this test's empty database.
            org.robolectric.util.ReflectionHelpers.setStaticField(PedometerDB.class, "pedometerDB", null);
            PedometerDB db = PedometerDB.getInstance(CaiboApp.getInstance());
            Step step = new Step();
            step.setUserId("10001");
            step.setDate(new SimpleDateFormat("yyyyMMdd").format(new Date()));
            step.setNumber(1200);
            db.saveStep(step);
            // The service is built but not created; getSyncStep is called directly, with empty
            // strings for its other arguments.
            Robolectric.buildService(CheckLatestIntentService.class).get().getSyncStep("10001", "", "", "", "");
            // Polls up to 400 times, at least 50 ms each, until the stored count leaves 1200; each
            // pass runs the main looper so the sync's results are applied.
            for (int i = 0; i < 400 && db.loadSteps("10001", step.getDate()).getNumber() == 1200; i++) {
                LaunchChain.settle(50);
            }
            // 4321 replaces the saved 1200 rather than adding to it, which would give 5521.
            assertEquals(4321, db.loadSteps("10001", step.getDate()).getNumber());
        } finally {
            // The property is cleared in finally so that later tests do not read this data path.
            System.clearProperty("cp365.backend.data");
        }
    }
}
