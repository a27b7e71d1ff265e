/*
 * A Robolectric test that goes from the bound-device list through "add device" to the search
 * screen, then moves the main looper's clock past the scan time so the scan ends without finding a
 * device.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** J50: from the bound-device list, "add device" searches and, with no device around, ends in "no device found". */
@RunWith(RobolectricTestRunner.class)
public class BlueToothDeviceActivityTest {

    @Test
    public void searchWithoutDevicesEndsInNoDeviceFound() throws Exception {
        // The bound-device list is opened with the backend running.
        BackendStandIn.start();
        BlueToothDeviceBindedActivity binded = Robolectric.buildActivity(BlueToothDeviceBindedActivity.class).setup().get();
        BookTestSupport.click(binded.findViewById(R.id.tv_add_device_btn));
        Intent next = shadowOf(binded).getNextStartedActivity();
        assertEquals(BlueToothDeviceActivity.class.getName(), next.getComponent().getClassName());

        // The search screen is built from the intent the list started.
        BlueToothDeviceActivity search = Robolectric.buildActivity(BlueToothDeviceActivity.class, next).setup().get();
        // idleFor moves Robolectric's main-looper clock SCAN_TIME plus 1000 ms ahead, so posted
        // work due by then runs without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(BlueToothDeviceActivity.SCAN_TIME + 1000, TimeUnit.MILLISECONDS);
        String status = ((TextView) search.findViewById(R.id.bluetooth_scan_status_tv)).getText().toString();
        // The status text is the assert message, so a failure shows what the screen said.
        assertTrue(status, status.contains("未发现设备"));
    }
}
