/*
 * Routes discovery broadcasts to its DeviceDiscoverer: the started action goes to the listener,
 * each found device goes to describe depending on its type, and the finished action clears the
 * owner's device list. Each broadcast is first passed to a static agent hook.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class DiscoveryReceiver extends BroadcastReceiver {
    final DeviceDiscoverer owner;

    DiscoveryReceiver(DeviceDiscoverer dd) {
        this.owner = dd;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) {
            owner.listener.onDiscoveryStarted();
        }else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Classic (1) and dual (3) devices are always passed on, LE-only (2) devices only when
            // the owner has the LE feature, and unknown types are ignored.
            switch (device.getType()) {
                case 1:
                case 3:
                    owner.describe(device);
                    return;
                case 2:
                    if (owner.hasBleFeature) {
                        owner.describe(device);
                    }
                    return;
                default:
                    return;
            }
        } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
            owner.clearDevices();
        }


    }
}
