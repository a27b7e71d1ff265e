package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.service.step.StepDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import de.greenrobot.event.EventBus;

/** J52: the background service started after login counts the steps the phone's step-detector sensor reports. */
@RunWith(RobolectricTestRunner.class)
public class BackGroundServiceTest {
    int posted = -1;

    public void onEvent(StepChangeEvent event) {
        posted = event.getStep();
    }

    @Test
    public void stepsFromTheSensorAreCountedAndAnnounced() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        sensors.addSensor(stepDetector);
        int before = StepDetector.CURRENT_SETP;
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildService(BackGroundService.class).create();
            for (int i = 0; i < 3; i++) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepDetector, new float[]{1f}).setTimestamp(i + 1).build());
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(before + 3, StepDetector.CURRENT_SETP);
        assertEquals(before + 3, posted);
    }
}
