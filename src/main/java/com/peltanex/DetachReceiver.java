/*
 * Handles USB detach broadcasts for a UsbSerialDriver. It sets permissionGranted back to true so
 * searches are allowed again, then asks the reconnect handler to run one second later, where
 * handleDisconnect reports the loss if nothing is open. Any other action, attach included, is
 * ignored.
 */
package com.peltanex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class DetachReceiver extends BroadcastReceiver {
    final UsbSerialDriver driver;

    DetachReceiver(UsbSerialDriver driver) {
        super();
        this.driver = driver;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();

        if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            driver.permissionGranted.set(true);
            driver.reconnectHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
