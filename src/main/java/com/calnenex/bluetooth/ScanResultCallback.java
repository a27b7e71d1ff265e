/*
 * Feeds BluetoothLeScanner results into LeDeviceScanner.onDeviceFound, the same entry the older
 * startLeScan callback uses.
 */
package com.calnenex.bluetooth;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/** BluetoothLeScanner results (API 21+) handed to the scanner. */
final class ScanResultCallback extends ScanCallback {
    private final LeDeviceScanner scanner;

    ScanResultCallback(LeDeviceScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        // Only the device and its RSSI are passed on; callbackType and the scan record are
        // ignored.
        scanner.onDeviceFound(result.getDevice(), result.getRssi());
    }
}
