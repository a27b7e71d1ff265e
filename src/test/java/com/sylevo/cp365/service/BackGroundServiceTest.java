package com.sylevo.cp365.service;

import static org.junit.Assert.assertEquals;

import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.service.step.StepDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/** J52: the background service started after login counts the steps the step sensor (stand-in: setting "health.steps") reports. */
@RunWith(RobolectricTestRunner.class)
public class BackGroundServiceTest {
    int posted = -1;

    public void onEvent(StepChangeEvent event) {
        posted = event.getStep();
    }

    @Test
    public void stepsFromTheSensorAreCountedAndAnnounced() {
        System.setProperty("health.steps", "1200");
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildService(BackGroundService.class).create();
        } finally {
            EventBus.getDefault().unregister(this);
            System.clearProperty("health.steps");
        }
        assertEquals(1200, StepDetector.CURRENT_SETP);
        assertEquals(1200, posted);
    }
}
