package test.com;

import static org.junit.Assert.assertEquals;

import java.util.LinkedList;

import com.c.g.chart.HeartRateCalculator;
import com.sylevo.cp365.AgreedCaiboApp;

import android.app.Application;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J68: heart rate from RR intervals; the filters. */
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

    /** The SDK's filter chain (50 Hz mains, 25 Hz low-pass) on a 5 Hz wave with mains hum and 80 Hz noise, sample by sample. */
    @Test
    public void filtersTakeOutMainsHumAndHighFrequencies() {
        AgreedCaiboApp.loadEcgLibrary();
        EcgProcessor.getInstance().start(200);
        double worst = 0;
        for (int i = 0; i < 600; i++) {
            double t = i / 200.0;
            double wave = 300 * Math.sin(2 * Math.PI * 5 * t);
            short in = (short) (wave + 200 * Math.sin(2 * Math.PI * 50 * t) + 150 * Math.sin(2 * Math.PI * 80 * t));
            short[] out = EcgProcessor.filterEcg(new short[]{in}, TestCallEcgActivity.MainsFrequency._50HZ, true, false, false);
            if (i >= 400) {
                worst = Math.max(worst, Math.abs(out[0] - wave));
            }
        }
        // what is left is the 5 Hz wave, a little delayed by the filters
        assertEquals(0, worst, 90);
    }
}
