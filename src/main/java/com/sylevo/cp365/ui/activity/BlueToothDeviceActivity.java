/*
 * Runs a Bluetooth discovery and lists each device found. startScan checks the adapter, registers
 * mReceiver once and starts discovery, and a delayed scanEnd stops it after SCAN_TIME. Each
 * ACTION_FOUND broadcast adds the device and its label to two parallel lists, the label list
 * backing the ListView. Tapping a row opens BlueToothMeasureActivity with that device's name and
 * address; the button runs the search again, and onDestroy cancels the timer, discovery and
 * receiver.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.R;

import java.util.ArrayList;

/**
 * 添加设备: searches nearby Bluetooth health devices for SCAN_TIME ms and lists them; a tapped device
 * opens BlueToothMeasureActivity. With no device around the search ends in "未发现设备".
 */
public class BlueToothDeviceActivity extends BaseActivity {

    /**
     * 10000 ms, so ten seconds; BlueToothMeasureActivity waits this long too.
     */
    public static final long SCAN_TIME = 10000;

    TextView statusTv;
    ListView deviceLv;
    /**
     * devices and deviceNames share indexes, so a tapped row's position picks the matching device.
     */
    ArrayList<BluetoothDevice> devices = new ArrayList<>();
    ArrayList<String> deviceNames = new ArrayList<>();
    ArrayAdapter<String> mAdapter;
    BluetoothAdapter mBluetoothAdapter;
    Handler mHandler = new Handler(Looper.getMainLooper());
    boolean receiverRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The contains check keeps a device reported again during the same or a later
                // search from being listed twice.
                if (device != null && !devices.contains(device)) {
                    devices.add(device);
                    // A device with no name shows as "未知设备"; its address follows on a second line.
                    deviceNames.add((device.getName() == null ? "未知设备" : device.getName()) + "\n" + device.getAddress());
                    mAdapter.notifyDataSetChanged();
                    statusTv.setText("发现 " + devices.size() + " 台设备");
                }
            }
        }
    };

    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            // Discovery is cancelled explicitly when the window ends; the status then reflects
            // whatever was found in total.
            stopScan();
            statusTv.setText(devices.isEmpty() ? "未发现设备" : "发现 " + devices.size() + " 台设备");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_tooth_scan);
        setTitle("添加设备");
        statusTv = (TextView) findViewById(R.id.bluetooth_scan_status_tv);
        deviceLv = (ListView) findViewById(R.id.bluetooth_scan_lv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, deviceNames);
        deviceLv.setAdapter(mAdapter);
        // The position maps straight into devices because the adapter shows deviceNames in the
        // same order.
        deviceLv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, BlueToothMeasureActivity.class);
            intent.putExtra("deviceName", devices.get(position).getName());
            intent.putExtra("deviceBDA", devices.get(position).getAddress());
            startActivity(intent);
        });
        findViewById(R.id.bluetooth_scan_btn).setOnClickListener(v -> startScan());
        startScan();
    }

    void startScan() {
        // A null default adapter means no Bluetooth hardware, and no search starts.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            statusTv.setText("本机不支持蓝牙，未发现设备");
            return;
        }
        // With Bluetooth off it asks the system to enable it and stops; the user must tap the
        // button to search once it is on.
        if (!mBluetoothAdapter.isEnabled()) {
            statusTv.setText("请先打开蓝牙，未发现设备");
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        // The flag keeps repeated searches from registering the receiver twice.
        if (!receiverRegistered) {
            registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            receiverRegistered = true;
        }
        statusTv.setText("正在搜索设备...");
        // Starting discovery without the Bluetooth permission throws SecurityException; the status
        // then says so and no timer is set.
        try {
            mBluetoothAdapter.startDiscovery();
        } catch (SecurityException e) {
            statusTv.setText("没有蓝牙权限，未发现设备");
            return;
        }
        // Removing first means a new search restarts the ten-second window instead of leaving an
        // earlier timer to end it early.
        mHandler.removeCallbacks(scanEnd);
        mHandler.postDelayed(scanEnd, SCAN_TIME);
    }

    void stopScan() {
        try {
            if (mBluetoothAdapter != null) {
                mBluetoothAdapter.cancelDiscovery();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is removed first so scanEnd cannot touch the screen after it is gone.
        mHandler.removeCallbacks(scanEnd);
        stopScan();
        if (receiverRegistered) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
