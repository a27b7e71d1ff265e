/*
 * Checks with Robolectric that EcgDeviceAdapter talks to a USB device over UsbSerialDriver. The
 * device is registered with the shadow UsbManager, and searchDevice opens it, after which the
 * adapter must report connected. A frame built by EcgProtocol.encodeFrame and passed to
 * com.a.a.i.feed must reach the DeviceInput's onSample. startEcg must write exactly one frame, and
 * a helper thread feeds back the reply it waits for. A second test calls ConfigFiles' private
 * readEntries through reflection.
 */
package com.monitor.device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.c.h.stream.EcgProtocol;
import com.dallatec.control.answer.DeviceInput;
import com.peltanex.UsbSerialDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J69 framed protocol over USB: EcgDeviceAdapter (ControlCenter) gets the device's frames from the
 * FTDI stand-in, routes a sample to its DeviceInput, and a start command waits for the device's ack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EcgDeviceAdapterTest {

    @Test
    public void framesReachInputAndCommandIsAcknowledged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The configuration holds one interface with no endpoints, which is enough for the device
        // to be listed and opened here.
        UsbConfiguration configuration = new UsbConfiguration(1, "c", 0, 50);
        UsbInterface serial = new UsbInterface(0, 0, "serial", 255, 255, 255);
        serial.setEndpoints(new Parcelable[0]);
        configuration.setInterfaces(new Parcelable[]{serial});
        // The IUsbSerialReader passed to build answers "SN1" for any package, the same serial
        // given to the builder.
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6015, 0, 0, 0, "FTDI", "ECG", "1.0",
                new UsbConfiguration[]{configuration}, "SN1", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "SN1";
            }
        });
        // The second argument grants permission for the device, so searchDevice can open it
        // without a permission request.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);

        EcgDeviceAdapter adapter = new EcgDeviceAdapter(context);
        final List<Short> samples = new ArrayList<>();
        adapter.setDeviceInput(new DeviceInput() {
            // The callback may run off the test thread, so it adds under the same lock the
            // assertion below reads with.
            public void onSample(short[] values) { synchronized (samples) { samples.add(values[0]); } }
            public void onData(int id, short[] values) { }
            public void onEvent() { }
            public void onStatus(short[] values) { }
            public void onDeviceName(String name) { }
            public void onSettings(short[] values) { }
            public void onValue(short value) { }
            public void onSwitchState(boolean off) { }
            public void onLost(boolean lost) { }
        });
        UsbSerialDriver.getInstance(context).searchDevice();
        assertTrue(adapter.isConnected());

        // A type-0 frame with a two-byte payload; the test expects exactly one sample, of value
        // 100, the payload's second byte.
        com.a.a.i.feed(EcgProtocol.encodeFrame((byte) 0, new byte[]{16, 100}));
        // Polls up to 100 times 10 ms, about one second, and stops as soon as a sample lands; if
        // none arrives, the assertion sees an empty list.
        for (int n = 0; n < 100 && samples.isEmpty(); n++) Thread.sleep(10);
        synchronized (samples) {
            assertEquals(Arrays.asList((short) 100), samples);
        }

        // the device acknowledges (frame 31, value 0) once the command has reached it
        final int before = com.a.a.i.written().length;
        // startEcg returns only after the reply, so the reply must come from another thread that
        // is started before the call.
        Thread answer = new Thread(new Runnable() {
            public void run() {
                // Waits up to 200 times 2 ms, about 0.4 s, for the written bytes to grow past the
                // snapshot, then feeds the reply even if nothing was written.
                for (int n = 0; n < 200 && com.a.a.i.written().length == before; n++) {
                    try { Thread.sleep(2); } catch (InterruptedException e) { return; }
                }
                com.a.a.i.feed(EcgProtocol.encodeFrame((byte) 31, new byte[]{0}));
            }
        });
        answer.start();
        assertTrue(adapter.startEcg());
        byte[] written = com.a.a.i.written();
        // Only the bytes written after the snapshot are compared, so the command must be exactly
        // one type-29 frame with payload {1}.
        assertArrayEquals(EcgProtocol.encodeFrame((byte) 29, new byte[]{1}), Arrays.copyOfRange(written, before, written.length));
        // Joining lets the reply thread finish before the driver is closed.
        answer.join();
        UsbSerialDriver.getInstance(context).close();
    }

    @Test
    public void aShortLineInTheSerialPrefixFileIsKeptWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file has two lines, and the expected result strips "ECG" from "ECG001" but keeps the
        // two-character "AB" whole.
        java.nio.file.Files.write(new java.io.File(context.getFilesDir(), "set.txt").toPath(), "ECG001\nAB\n".getBytes());
        // readEntries is private and static, so it is reached by reflection and invoked with a
        // null receiver.
        java.lang.reflect.Method read = ConfigFiles.class.getDeclaredMethod("readEntries", Context.class);
        read.setAccessible(true);
        assertArrayEquals(new String[]{"001", "AB"}, (String[]) read.invoke(null, context));
    }
}
