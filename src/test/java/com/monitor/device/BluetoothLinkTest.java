/*
 * Drives a BluetoothLink through its connector's callbacks. A found device must reach the
 * DeviceListener as onConnected, an encoded frame must reach the DeviceInput as a sample, and a
 * disconnect must end with onConnectionLost. The main looper is idled after each step so that
 * posted deliveries run.
 */
package com.monitor.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.c.h.stream.EcgProtocol;
import com.dallatec.control.answer.DeviceInput;
import com.dallatec.control.answer.DeviceListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J69 over Bluetooth: what a connection reports to its ConnectionController reaches the BluetoothLink
 * (ControlCenter): the connect event as DeviceListener.onConnected, the bytes as parsed frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothLinkTest {

    @Test
    public void connectionEventsAndBytesReachTheLink() throws Exception {
        BluetoothLink link = new BluetoothLink(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        // Each listener callback adds a fixed word to events, so the order of calls can be checked
        // by index.
        link.deviceListener = new DeviceListener() {
            public void onConnected() { events.add("connected"); }
            public void onDisconnected() { events.add("failed"); }
            public void onConnectionLost() { events.add("lost"); }
        };
        link.setDeviceInput(new DeviceInput() {
            // The add is synchronized because the sample may arrive on another thread. The
            // assertion reads the list under the same lock.
            public void onSample(short[] values) { synchronized (events) { events.add("sample " + values[0]); } }
            public void onData(int id, short[] values) { }
            public void onEvent() { }
            public void onStatus(short[] values) { }
            public void onDeviceName(String name) { }
            public void onSettings(short[] values) { }
            public void onValue(short value) { }
            public void onSwitchState(boolean off) { }
            public void onLost(boolean lost) { }
        });

        // A null device is enough to reach the connected event.
        link.connector.onDeviceFound(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connected", events.get(0));

        // A type-0 frame with payload {16, 100} must come out as a sample whose first value is
        // 100.
        byte[] frame = EcgProtocol.encodeFrame((byte) 0, new byte[]{16, 100});
        link.connector.onData(frame, frame.length);
        // Waits up to 100 × 10 ms for the sample, idling the looper each time.
        for (int n = 0; n < 100 && events.size() < 2; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        synchronized (events) {
            assertEquals("sample 100", events.get(1));
        }

        link.connector.onDisconnected();
        shadowOf(Looper.getMainLooper()).idle();
        // The last event after onDisconnected must be "lost", not "failed".
        assertEquals("lost", events.get(events.size() - 1));
    }
}
