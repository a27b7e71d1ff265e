// Stand-in for the FTDI D2XX device object (obfuscated FT_Device) behind com.peltanex.UsbSerialDriver.
// There is no FTDI chip here: the "device" answers reads from bytes fed to it (feed(), or at open the
// file named by the system property "peltanex.ftdi.input") and keeps what is written in written().
// Only the members UsbSerialDriver calls.
package com.a.a;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.peltanex.transfer.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;

public class i {
    private static final LinkedBlockingQueue<Byte> input = new LinkedBlockingQueue<>();
    private static final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** The USB connection (vendor control requests go to it). */
    public UsbDeviceConnection g;
    /** The bulk-in control: its semaphore gates the driver's own read thread. */
    public b_2 h = new b_2();
    /** Line settings: c latency timer, j line format. */
    public Settings i = new Settings();
    /** Interface index put into each control request's wIndex. */
    public int m;
    private boolean open;

    public static final class Settings {
        public int c = 16;
        public short j;
    }

    public i(Context context, UsbManager manager, UsbDevice device, UsbInterface usbInterface) {
        m = usbInterface != null ? usbInterface.getId() + 1 : 1;
    }

    /** Opens the device on its connection and queues the bytes the setting names. */
    public void open(UsbDeviceConnection connection) {
        g = connection;
        open = connection != null;
        String path = System.getProperty("peltanex.ftdi.input");
        if (open && path != null) {
            try {
                feed(Files.readAllBytes(new File(path).toPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Bytes the device sends next. */
    public static void feed(byte[] bytes) {
        for (byte b : bytes) {
            input.add(b);
        }
    }

    /** Everything written to the device so far. */
    public static byte[] written() {
        synchronized (output) {
            return output.toByteArray();
        }
    }

    /** FT232B/BM chip. */
    public boolean a() {
        return false;
    }

    /** FT2232 chip. */
    public boolean b() {
        return false;
    }

    /** FT2232H chip. */
    public boolean c() {
        return false;
    }

    /** FT4232H chip. */
    public boolean d() {
        return false;
    }

    /** FT232H chip. */
    public boolean e() {
        return false;
    }

    /** FT-X chip (0403:6015). */
    public boolean f() {
        return true;
    }

    public boolean g() {
        return open;
    }

    public void h() {
        open = false;
        if (g != null) {
            g.close();
        }
    }

    /** Bytes waiting to be read. */
    public int i() {
        return open ? input.size() : 0;
    }

    /** Leaves the driver's reading to the caller (no-op here). */
    public void a(boolean autoRead) {
    }

    public int a(byte[] buffer, int length) {
        int n = 0;
        Byte b;
        while (n < length && (b = input.poll()) != null) {
            buffer[n++] = b;
        }
        return n;
    }

    public int b(byte[] buffer, int length) {
        if (!open) {
            return -1;
        }
        synchronized (output) {
            output.write(buffer, 0, length);
        }
        return length;
    }
}
