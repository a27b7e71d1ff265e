package test.com;

import static org.junit.Assert.assertEquals;

import java.util.LinkedList;

import com.c.g.chart.HeartRateCalculator;

import android.app.Application;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J68: heart rate from RR intervals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcgProcessorTest {

    @Test
    public void heartRateAveragesNewestTenIntervalsAfterDroppingFirstTwo() {
        LinkedList<Short> rr = new LinkedList<>();
        rr.add((short) 300);
        rr.add((short) 300);
        for (int i = 0; i < 5; i++) {
            rr.add((short) 400);
        }
        for (int i = 0; i < 10; i++) {
            rr.add((short) 800);
        }
        assertEquals(75, HeartRateCalculator.calculateBpm(rr));
        assertEquals(0, HeartRateCalculator.calculateBpm(new LinkedList<>()));
    }
}
