/*
 * Base class for Bluetooth device scanners: the constructor gets the system adapter from the
 * application context, subclasses implement start and stop, and they report progress through the
 * shared listener field. Callers set listener and check isAdapterAvailable before scanning,
 * because adapter stays null on hardware without Bluetooth and subclasses call listener without a
 * null check.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

public abstract class BluetoothScanner {
    public static final String TAG = "BluetoothDeviceObject";
    Context                    context;

    public interface ScanListener {
        void onDiscoveryStarted();

        void onDeviceFound(BluetoothDevice bluetoothDevice, int i);

        void onDiscoveryFinished();
    }

    public ScanListener       listener;
    public BluetoothAdapter adapter;

    public abstract void start();

    public abstract void stop();

    public BluetoothScanner(Context context) {
        // Keeping the application context rather than the caller's means a scanner never holds an
        // activity alive.
        this.context = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 18) {
            this.adapter = ((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        } else {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    private static String formatNewDevice(BluetoothDevice device) {
        String address = device.getAddress();
        String name = device.getName();
        // The bracketed flag is true only when the bond state equals 12, the platform's bonded
        // value; a null name is appended as the text "null".
        return new StringBuilder("\u3010\u7ed1\u5b9a:").append(device.getBondState() == 12)
                .append("\u3011 \u65b0\u8bbe\u5907\uff1a").append(name).append(" | ").append(address).toString();
    }

    private void setListener(ScanListener listener) {
        this.listener = listener;
    }

    private Context getContext() {
        return this.context;
    }

    private ScanListener getListener() {
        return this.listener;
    }

    private BluetoothAdapter getAdapter() {
        return this.adapter;
    }

    public final boolean isAdapterAvailable() {
        return this.adapter != null;
    }
}
