/*
 * Starts BackendStandIn, opens the tree-hole screen and waits, in up to 100 rounds of a 50 ms
 * sleep plus main-looper idle (about 5 s), until the list has rows. It then requires exactly 2.
 */
package com.sylevo.cp365.ui.activity.listen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J57: the home item "health tree hole" lists the listeners the backend offers. */
@RunWith(RobolectricTestRunner.class)
public class HealthTreeHoleActivityTest {

    @Test
    public void listenersAreListed() throws Exception {
        BackendStandIn.start();
        HealthTreeHoleActivity activity = Robolectric.buildActivity(HealthTreeHoleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycleview);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
