/*
 * Watches Bluetooth discovery for the one device named by the "deviceName" and "deviceBDA" extras.
 * startScan checks Bluetooth is on, registers mReceiver once, starts discovery and arms scanEnd
 * for SCAN_TIME. The receiver sets found when a reported address matches, and scanEnd shows
 * "未发现设备" only if found is still false. The button repeats the search, and onDestroy removes the
 * timer and receiver.
 */
package com.sylevo.cp365.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * 测量: waits SCAN_TIME ms for the bound device ("deviceName", "deviceBDA" extras) to show up;
 * with the device absent it ends in "未发现设备".
 */
public class BlueToothMeasureActivity extends BaseActivity {

    TextView statusTv;
    String deviceBDA;
    /**
     * Once set it stays true, so later searches never show "未发现设备" again.
     */
    boolean found;
    boolean receiverRegistered;
    Handler mHandler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Addresses are compared without colons and ignoring case, so "AA:BB:CC:DD:EE:FF"
            // matches "aabbccddeeff".
            if (device != null && device.getAddress().replace(":", "").equalsIgnoreCase(deviceBDA.replace(":", ""))) {
                found = true;
                statusTv.setText("已发现设备，请在设备上开始测量");
            }
        }
    };

    private final Runnable scanEnd = () -> {
        if (!found) {
            statusTv.setText("未发现设备");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_scan);
        String deviceName = getIntent().getStringExtra("deviceName");
        deviceBDA = getIntent().getStringExtra("deviceBDA");
        // An empty address keeps the replace call in the receiver from failing on null.
        if (deviceBDA == null) {
            deviceBDA = "";
        }
        setTitle(deviceName == null ? "测量" : deviceName);
        statusTv = (TextView) findViewById(R.id.bluetooth_scan_status_tv);
        findViewById(R.id.bluetooth_scan_btn).setOnClickListener(v -> startScan());
        startScan();
    }

    void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter and Bluetooth off are treated alike: a message, and no search.
        if (adapter == null || !adapter.isEnabled()) {
            statusTv.setText("请先打开蓝牙，未发现设备");
            return;
        }
        if (!receiverRegistered) {
            registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            receiverRegistered = true;
        }
        statusTv.setText("正在连接设备...");
        try {
            adapter.startDiscovery();
        } catch (SecurityException e) {
            statusTv.setText("没有蓝牙权限，未发现设备");
            return;
        }
        // Cleared first so a repeated search restarts the wait instead of stacking two timers.
        mHandler.removeCallbacks(scanEnd);
        mHandler.postDelayed(scanEnd, BlueToothDeviceActivity.SCAN_TIME);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(scanEnd);
        if (receiverRegistered) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
