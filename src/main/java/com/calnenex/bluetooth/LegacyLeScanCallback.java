/*
 * Feeds results from the older startLeScan path into LeDeviceScanner.onDeviceFound, the same entry
 * the newer scanner callback uses.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** startLeScan results (below API 21) handed to the scanner. */
final class LegacyLeScanCallback implements BluetoothAdapter.LeScanCallback {
    private final LeDeviceScanner scanner;

    LegacyLeScanCallback(LeDeviceScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The scan record bytes are dropped; only the device and its RSSI reach the scanner.
        scanner.onDeviceFound(device, rssi);
    }
}
