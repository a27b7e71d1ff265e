/*
 * Runs classic Bluetooth discovery through the adapter and reports each found device once per run.
 * start ends any earlier run, begins discovery and registers a DiscoveryReceiver for the started,
 * found and finished broadcasts. The receiver calls describe for each device and clearDevices when
 * discovery ends. stop cancels discovery, unregisters the receiver and empties the list, which
 * also tells the listener that discovery finished.
 */
package com.calnenex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;

public final class DeviceDiscoverer extends BluetoothScanner {
    private boolean discovering       = false;
    private boolean receiverRegistered = false;
    /**
     * Set when the package manager reports the LE hardware feature; DiscoveryReceiver reads it to
     * decide whether LE-only devices are passed on.
     */
    boolean                    hasBleFeature    = false;
    /**
     * Holds the devices already reported in the current run; it is emptied whenever clearDevices
     * runs.
     */
    ArrayList<BluetoothDevice> foundDevices;

    private final BroadcastReceiver receiver;

    public DeviceDiscoverer(Context context) {
        super(context);
        this.foundDevices = new ArrayList();
        this.receiver = new DiscoveryReceiver(this);
        if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            this.hasBleFeature = true;
        }
        new StringBuilder("---init---hasSystemFeatureBLE:").append(this.hasBleFeature);
    }

    private static boolean sameAddress(BluetoothDevice device, BluetoothDevice other) {
        return device.getAddress().equals(other.getAddress());
    }

    // Ranks the device type: DUAL 3, CLASSIC 2, LE-only 1, unknown 0
    private static int typeRank(BluetoothDevice device) {
        switch (device.getType()) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    private static boolean sameType(BluetoothDevice device, BluetoothDevice other) {
        return device.getType() == other.getType();
    }

    private static int preferredDevice(BluetoothDevice device, BluetoothDevice other) {
        int max = Math.max(typeRank(device), typeRank(other));
        new StringBuilder("---finalType---  maxtype:").append(max).append(",type1:").append(device.getType())
                .append(",type2:").append(other.getType());
        if (max == device.getType()) {
            return 1;
        }
        if (max == other.getType()) {
            return 2;
        }
        return 0;
    }

    private static boolean isClassic(BluetoothDevice device) {
        int type = device.getType();
        if (type == 3) {
            return true;
        }
        return type == 1;
    }

    private static boolean isLeOnly(BluetoothDevice device) {
        return device.getType() == 2;
    }

    /**
     * Stricter than sameAddress, because the type must match too: a device seen once as CLASSIC
     * and once as DUAL at the same address counts as two different devices.
     */
    private static boolean sameDevice(BluetoothDevice device, BluetoothDevice other) {
        return device.getAddress().equals(other.getAddress()) && device.getType() == other.getType();
    }

    /**
     * Builds "BluetoothDevice:address,name,TYPE,BOND"; a type code outside 0–3 or a bond state
     * outside 10–12 adds nothing, so a bonded classic device yields its address and name followed
     * by CLASSIC and BONDED.
     */
    private static String describeDevice(BluetoothDevice device) {
        String text;
        StringBuilder sb = new StringBuilder();
        sb.append("BluetoothDevice:");
        sb.append(String.valueOf(device.getAddress()) + ",");
        sb.append(String.valueOf(device.getName()) + ",");
        switch (device.getType()) {
            case 0:
                text = "UNKNOWN,";
                sb.append(text);
                break;
            case 1:
                text = "CLASSIC,";
                sb.append(text);
                break;
            case 2:
                text = "LE-only,";
                sb.append(text);
                break;
            case 3:
                text = "DUAL,";
                sb.append(text);
                break;
        }
        switch (device.getBondState()) {
            case 10:
                text = "BOND_NONE，";
                sb.append(text);
                break;
            case 11:
                text = "BONDING，";
                sb.append(text);
                break;
            case 12:
                text = "BONDED，";
                sb.append(text);
                break;
        }
        return sb.toString();
    }


    @Override
    public final void start() {
        if (!isAdapterAvailable()) {
            return;
        }
        // If we're already discovering, stop it
        stop();
        // Request discover from BluetoothAdapter
        adapter.startDiscovery();
        // The stop call above also unregisters any earlier receiver and clears the list, which
        // fires onDiscoveryFinished, so a restarted run begins empty and the receiver is
        // registered again below.
        this.discovering = true;

        Context context = this.context;
        // All three filters register the same receiver, and the flag stops it being registered
        // again while active; one unregisterReceiver call in stop removes all three.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            context.registerReceiver(receiver, filter);
            filter = new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
            context.registerReceiver(receiver, filter);
            filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Called by DiscoveryReceiver for each found device whose type passes its check.
     */
    public final void describe(BluetoothDevice device) {
        String bonded;
        String devicedescription;
        new StringBuilder("---foundNewDevice--- doDiscovery: ").append(this.discovering);
        StringBuilder sb = new StringBuilder();
        sb.append("BluetoothDevice:");
        sb.append(String.valueOf(device.getAddress()) + ",");
        sb.append(String.valueOf(device.getName()) + ",");
        switch (device.getType()) {
            case 0:
                bonded = "UNKNOWN,";
                sb.append(bonded);
                break;
            case 1:
                bonded = "CLASSIC,";
                sb.append(bonded);
                break;
            case 2:
                bonded = "LE-only,";
                sb.append(bonded);
                break;
            case 3:
                bonded = "DUAL,";
                sb.append(bonded);
                break;
        }
        switch (device.getBondState()) {
            case 10:
                bonded = "BOND_NONE，";
                sb.append(bonded);
                break;
            case 11:
                bonded = "BONDING，";
                sb.append(bonded);
                break;
            case 12:
                bonded = "BONDED，";
                sb.append(bonded);
                break;
        }
        devicedescription = sb.toString();
        new StringBuilder("---foundNewDevice--- device: ").append(device.getName()).append(",").append(devicedescription);

        // Found broadcasts handled after stop has set discovering to false are dropped here.
        if (!this.discovering) {
            return;
        }

        // indexOf compares with BluetoothDevice.equals, which matches on address, so repeated
        // found broadcasts for one device report it once per run, with a signal value of 0.
        if (this.foundDevices.indexOf(device) == -1) {
            this.foundDevices.add(device);
            this.listener.onDeviceFound(device, 0);
        }
    }

    @Override
    public final void stop() {
        if (!isAdapterAvailable()) {
            return;
        }
        // Make sure we're not doing discovery anymore
        adapter.cancelDiscovery();
        this.discovering = false;
        Context context = this.context;
        // The list is cleared and the listener told only when the receiver was registered, so a
        // second stop in a row does not report finished again.
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
            clearDevices();
        }
    }

    /**
     * When the finished broadcast calls this, the receiver stays registered and discovering stays
     * true, so devices from a later discovery are still recorded.
     */
    final void clearDevices() {
        foundDevices.clear();
        listener.onDiscoveryFinished();
    }

}
