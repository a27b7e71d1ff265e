// Stand-in for the FTDI D2XX device manager (obfuscated D2xxManager): finds FTDI devices
// (0403:6015) among the attached USB devices and opens them as the com.a.a.i device stand-in.
package com.peltanex.transfer;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.a.a.i;

import java.util.ArrayList;

public class c_2 {

    /** The manager could not be made. */
    public static class a extends Exception {
        public a(String message) {
            super(message);
        }
    }

    public static c_2 a(Context context) throws a {
        if (context == null) {
            throw new a("no context");
        }
        return new c_2();
    }

    /** True for a device this driver serves. */
    public static boolean a(UsbDevice device) {
        return device.getVendorId() == 0x0403 && device.getProductId() == 0x6015;
    }

    private static ArrayList<UsbDevice> devices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ArrayList<UsbDevice> list = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (a(device)) {
                list.add(device);
            }
        }
        return list;
    }

    /** Number of attached devices this driver serves. */
    public int b(Context context) {
        return devices(context).size();
    }

    public i a(Context context, int index) {
        ArrayList<UsbDevice> list = devices(context);
        return index >= 0 && index < list.size() ? a(context, list.get(index)) : null;
    }

    public i a(Context context, UsbDevice device) {
        if (device == null || !a(device)) {
            return null;
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        i dev = new i(context, manager, device, device.getInterfaceCount() > 0 ? device.getInterface(0) : null);
        dev.open(manager.openDevice(device));
        return dev;
    }
}
