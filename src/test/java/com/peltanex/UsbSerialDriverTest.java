/*
 * Checks UsbSerialDriver end to end under Robolectric: a registered device is found and opened by
 * searchDevice, bytes passed to com.a.a.i.feed reach dataListener unchanged, write reports its
 * byte count while open and -1 after close, and the driver posts messages to its handler. The
 * handler and listener fields are set directly before searchDevice, so both are in place before
 * any data flows.
 */
package com.peltanex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J69 USB serial: an attached FTDI 0403:6015 is found, opened, and its bytes reach the read listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbSerialDriverTest {

    @Test
    public void openedDeviceFeedsListenerAndTakesWrites() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UsbConfiguration configuration = new UsbConfiguration(1, "c", 0, 50);
        UsbInterface serial = new UsbInterface(0, 0, "serial", 255, 255, 255);
        serial.setEndpoints(new Parcelable[0]);
        configuration.setInterfaces(new Parcelable[]{serial});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6015, 0, 0, 0, "FTDI", "ECG", "1.0",
                new UsbConfiguration[]{configuration}, "SN1", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "SN1";
            }
        });
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);

        final List<Integer> messages = new ArrayList<>();
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        UsbSerialDriver driver = UsbSerialDriver.getInstance(context);
        // The handler runs on the main looper, so its messages are handled only when the looper is
        // idled at the end.
        driver.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                messages.add(msg.what);
            }
        };
        driver.dataListener = new UsbReadListener() {
            @Override
            public void onDataReceived(byte[] b, int length) {
                synchronized (received) {
                    received.write(b, 0, length);
                }
            }
        };
        // The bytes are fed before the device is opened, and the test expects all five to arrive
        // after opening, unchanged and in order.
        com.a.a.i.feed(new byte[]{(byte) 0xFF, 3, 7, 1, 2});
        driver.searchDevice();
        assertTrue(driver.isOpen());
        // Polls until five bytes have arrived or about one second has passed.
        for (int n = 0; n < 100 && received.size() < 5; n++) Thread.sleep(10);
        synchronized (received) {
            assertArrayEquals(new byte[]{(byte) 0xFF, 3, 7, 1, 2}, received.toByteArray());
        }
        // write returns the number of bytes written: 3 for a three-byte array.
        assertEquals(3, driver.write(new byte[]{1, 2, 3}));
        driver.close();
        assertFalse(driver.isOpen());
        assertEquals(-1, driver.write(new byte[]{4}));
        // Idling runs the messages posted so far; without it, the list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two messages are expected, with what values 4 and then 6, in the order they were
        // posted.
        assertEquals(java.util.Arrays.asList(4, 6), messages);
    }
}
