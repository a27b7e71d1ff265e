/*
 * Scans for LE devices, using the BluetoothLeScanner API from API 21 and the adapter's older LE
 * scan below that. Both callback objects are created once and hold this scanner, and they forward
 * results through onDeviceFound to the shared listener together with the signal strength. start
 * and stop notify the listener directly rather than waiting for system broadcasts.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Build;

public final class LeDeviceScanner extends BluetoothScanner {
    private static final long SCAN_PERIOD_MS = 10000;
    private boolean scanning = false;
    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;


    private LeDeviceScanner(Context context) {
        super(context);
        this.scanCallback = new ScanResultCallback(this);
        this.leScanCallback = new LegacyLeScanCallback(this);
    }

    @Override
    public final void start() {
        if (!isAdapterAvailable()) {
            return;
        }

        scanning = true;

        if (Build.VERSION.SDK_INT >= 21) {
            adapter.getBluetoothLeScanner().startScan(scanCallback);
        } else {
            adapter.startLeScan(leScanCallback);
        }

        listener.onDiscoveryStarted();
    }

    public final void onDeviceFound(BluetoothDevice bluetoothDevice, int rssi) {
        listener.onDeviceFound(bluetoothDevice, rssi);
    }

    @Override
    public final void stop() {
        if (!isAdapterAvailable()) {
            return;
        }
        // stop passes the same callback instances that start used, because the platform identifies
        // the scan to end by its callback.
        if (Build.VERSION.SDK_INT >= 21) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        } else {
            adapter.stopLeScan(leScanCallback);
        }
        scanning = false;


        listener.onDiscoveryFinished();

    }
}
