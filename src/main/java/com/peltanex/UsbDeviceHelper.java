/*
 * Finds USB devices that pass c_2.a and tries to claim their interfaces through UsbManager. For
 * each interface, permission is asked for with the broadcast named by getPermissionAction, and the
 * device is opened and the interface claimed only when permission is already held.
 * findFirstClaimableInterface returns the first interface it claims and leaves it held.
 * collectClaimableInterfaces claims and then releases each interface to build a list.
 */
package com.peltanex;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.peltanex.transfer.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class UsbDeviceHelper {

    /**
     * Runs the protocol setup before probing devices. Only c_2.a is caught;
     * any other exception reaches the caller.
     */
    private UsbDeviceHelper(Context context) {
        try {
            c_2.a(context);
            ArrayList<UsbSession> interfaceSessions = collectClaimableInterfaces(context);
            printEntries(interfaceSessions);
        } catch (c_2.a e) {
            e.printStackTrace();
        }
    }

    /**
     * For package name p the action is p.USB_PERMISSION, so a receiver for the grant must register
     * this exact string.
     */
    public static String getPermissionAction(Context context) {
        return context.getPackageName() + ".USB_PERMISSION";
    }

    /**
     * The raw list is cast element by element, so every entry must be a UsbSession or a
     * ClassCastException is thrown.
     */
    private static void printEntries(ArrayList entries) {
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            UsbSession session = (UsbSession) i.next();
            boolean blocked = session.open;
            String name = session.device.toString();
        }
    }

    private static boolean isSupportedDevice(UsbDevice device) {
        return c_2.a(device);
    }

    static boolean requestPermission(UsbDevice device, UsbManager manager, Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // replace its extras.
        PendingIntent permissionRequest = PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(
                getPermissionAction(context)), PendingIntent.FLAG_UPDATE_CURRENT);
        // ask only when permission has not been granted yet
        if (!manager.hasPermission(device)) {
            manager.requestPermission(device, permissionRequest);
        }
        // The request is asynchronous and the user's answer arrives later as the broadcast, so on
        // a first request this still returns false and the caller skips the interface.
        return manager.hasPermission(device);
    }

    /** Returns the first interface of a supported device that could be claimed, or null if there is none. */
    private static UsbSession findFirstClaimableInterface(Context context) {
        if (context == null) {
            return null;
        }
        final HashMap<String, UsbDevice> usbDevices;
        UsbManager manager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
        usbDevices = manager.getDeviceList();
        // getDeviceList returns a HashMap, so which device counts as first depends on the map's
        // iteration order.
        for (UsbDevice usbDevice : usbDevices.values()) {
            if (isSupportedDevice(usbDevice)) {
                int numInterfaces = usbDevice.getInterfaceCount();
                for (int i = 0; i < numInterfaces; i++) {
                    // Permission is checked again for each interface, and requested again while it
                    // is missing.
                    if (requestPermission(usbDevice, manager, context)) {
                        com.a.a.i st = new com.a.a.i(context, manager, usbDevice, usbDevice.getInterface(i));
                        UsbSession iface = new UsbSession();
                        iface.stream = st;
                        iface.device = usbDevice;
                        iface.usbInterface = usbDevice.getInterface(i);
                        iface.connection = manager.openDevice(iface.device);
                        // With force set to false, the claim fails instead of detaching a kernel
                        // driver that already holds the interface. On failure the connection is
                        // closed and the loop moves on to the next interface.
                        boolean opened = iface.connection.claimInterface(iface.usbInterface, false);
                        if (!opened) {
                            iface.connection.close();
                        }
                        if(opened) {
                            new StringBuilder("---usbDevice---").append(usbDevice.toString());
                            new StringBuilder("---numInterfaces---").append(usbDevice.getInterfaceCount());
                        }
                        // Here open is true when the claim succeeded. The returned session keeps
                        // its connection open and its interface claimed, so the caller must
                        // release and close them.
                        iface.open = opened;
                        if(iface.open)
                            return iface;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lists the interfaces of all supported, permitted devices. An entry is flagged when its interface
     * could not be claimed; claimable interfaces are released again right away.
     */
    private static ArrayList<UsbSession> collectClaimableInterfaces(Context context) {
        // Unlike findFirstClaimableInterface, there is no null check here, so a null context
        // throws NullPointerException.
        HashMap<String, UsbDevice> usbDevices ;
        UsbManager manager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
        usbDevices = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = usbDevices.values().iterator();
        ArrayList<UsbSession> blockedDeviceInterfaces = new ArrayList<UsbSession>();
        UsbDevice device;
        while (deviceIterator.hasNext()) {
            device = deviceIterator.next();
            if (isSupportedDevice(device)) {
                int numInterfaces = device.getInterfaceCount();
                for (int i = 0; i < numInterfaces; i++) {
                    if (requestPermission(device, manager, context)) {
                        device.toString();
                        com.a.a.i st = new com.a.a.i(context, manager, device, device.getInterface(i));
                        UsbSession iface = new UsbSession();
                        iface.stream = st;
                        iface.device = device;
                        iface.usbInterface = device.getInterface(i);
                        UsbDeviceConnection connection = manager.openDevice(iface.device);
                        boolean opened = connection.claimInterface(iface.usbInterface, false);
                        if(opened) {
                            // Releasing and closing right after a successful claim leaves the
                            // interface free again.
                            connection.releaseInterface(iface.usbInterface);
                            connection.close();
                        }
                        // This flag is the inverse of the one in findFirstClaimableInterface: true
                        // means the claim failed.
                        iface.open = !opened;
                        blockedDeviceInterfaces.add(iface);
                    }
                }
            }
        }

        return blockedDeviceInterfaces;
    }
}
