package com.sylevo.cp365.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sylevo.cp365.caibodata.Step;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A day's steps are kept per user and day: stored, raised, and not seen on other days or by other users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PedometerDBTest {

    @Test
    public void daysStepsAreUpdatedInPlace() {
        PedometerDB db = PedometerDB.getInstance(RuntimeEnvironment.getApplication());
        Step step = new Step();
        step.setUserId("10001");
        step.setDate("20261217");
        step.setNumber(120);
        db.saveStep(step);
        Step today = db.loadSteps("10001", "20261217");
        today.setNumber(4500);
        db.updateStep(today);

        assertEquals(4500, db.loadSteps("10001", "20261217").getNumber());
        assertNull(db.loadSteps("10001", "20261216"));
        assertNull(db.loadSteps("10002", "20261217"));
    }
}
