/*
 * Records the user's answer to a USB permission request in the driver's permissionGranted flag,
 * which searchDevice and autoConnect check before scanning. The action is compared with
 * UsbDeviceHelper.getPermissionAction, the same string registerReceivers uses for this receiver's
 * filter, so other broadcasts never change the flag.
 */
package com.peltanex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class PermissionReceiver extends BroadcastReceiver {
    final UsbSerialDriver driver;

    PermissionReceiver(UsbSerialDriver driver) {
        super();
        this.driver = driver;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();

        String packageName = driver.context.getPackageName();
        // Only the permission broadcast is handled; every other action is ignored.
        if (UsbDeviceHelper.getPermissionAction(driver.context).equals(action)) {
            synchronized (this) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // A missing EXTRA_PERMISSION_GRANTED counts as denied, because the default is
                // false. A denial blocks later searches until a grant or a detach sets the flag to
                // true again.
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    new StringBuilder("(").append(packageName).append(")  permission denied for device ")
                            .append(usbDevice);
                    driver.permissionGranted.set(false);
                } else {
                    new StringBuilder("(").append(packageName).append(")  permission ok ").append(usbDevice);
                    driver.permissionGranted.set(true);
                }

            }
        }
    }
}
