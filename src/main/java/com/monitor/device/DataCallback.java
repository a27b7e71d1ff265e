/*
 * Receives device callbacks for a DeviceMonitor and routes them into its state. onData sends
 * numbered commands to forwardRate, forwardShort and forwardShorts. onSample scales samples
 * through the monitor's ResponseDecoder before handing them to dataSource. Other callbacks store
 * the version text, the filter flag or the collector settings on the monitor. Callbacks that reach
 * dataSource do nothing while it is null.
 */
package com.monitor.device;

import com.dallatec.control.answer.DeviceInput;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.CollectorFactory;

final class DataCallback implements DeviceInput {
    final DeviceMonitor device;

    DataCallback(DeviceMonitor monitor) {
        this.device = monitor;
    }

    public final long getTimeOffset() {
        return 0;
    }

    @Override
    public final void onValue(short percent) {
        CollectorConfig.getShared().toPercent(percent);
    }

    /**
     * Command 3 forwards params[0] as a rate, and 4 adds params[1] as one short. 5 sends a rate
     * plus params[1..3] as a triple, and 6 sends a rate, params[1] as a short and params[2..4] as
     * a triple. 14 sends params[0..2] as a triple, and any other command is ignored. params must
     * hold enough values for the chosen command.
     */
    @Override
    public final void onData(int command, short[] params) {
        if (command != 3) {
            if (command != 4) {
                if (command != 5) {
                    if (command != 6) {
                        if (command == 14) {
                            this.device.forwardShorts(params[0], params[1], params[2]);
                        }
                    } else {
                        this.device.forwardRate(params[0]);
                        this.device.forwardShort(params[1]);
                        this.device.forwardShorts(params[2], params[3], params[4]);
                    }
                } else {
                    this.device.forwardRate(params[0]);
                    this.device.forwardShorts(params[1], params[2], params[3]);
                }
            } else {
                this.device.forwardRate(params[0]);
                this.device.forwardShort(params[1]);
            }
        } else {
            this.device.forwardRate(params[0]);
        }
    }

    @Override
    public final void onDeviceName(String version) {
        // Read by DeviceMonitor.getFrameCounter, which clears it before asking for the version.
        this.device.versionText = version;
    }

    @Override
    public final void onLost(boolean enabled) {
        if (this.device.dataSource != null) {
            this.device.dataSource.setLost(enabled);
        }
    }

    @Override
    public final void onStatus(short[] rawData) {
        String deviceTag = DeviceMonitor.TAG;
        // Loads the raw words into the same decoder that onSample and forwardShort use.
        this.device.dataBuffer.load(rawData);
    }

    @Override
    public final void onEvent() {
        if (this.device.dataSource != null) {
            this.device.dataSource.getStartPackage();
        }
    }

    public final void onClear() {
    }

    @Override
    public final void onSample(short[] filteredData) {
        // Scaling runs even when dataSource is null, and the scaled array replaces the parameter.
        filteredData = this.device.dataBuffer.applyScale(filteredData);
        if (this.device.dataSource != null) {
            this.device.dataSource.onShortArray(filteredData);
        }
    }

    @Override
    public final void onSwitchState(boolean flag) {
        // DeviceMonitor.readFilterFlag reads this after its 20 ms wait.
        this.device.filterEnabled = flag;
    }

    @Override
    public final void onSettings(short[] params) {
        // Only the first non-null settings are converted; once deviceInfo is set, later calls
        // leave it unchanged.
        if (params != null && this.device.deviceInfo == null) {
            this.device.deviceInfo = CollectorFactory.fromShorts(params);
            new StringBuilder("deviceInfo --- Collector=").append(this.device.deviceInfo.toString());
        }
    }

    public final void onTick() {
    }

    public final void onIdle() {
    }

    public final void onSync() {
    }

    public final void onMark() {
    }

    public final void onSample() {
    }

    public final void onBattery() {
    }

    public final void onLead() {
    }

    public final void onTemp() {
    }

    public final void onAccel() {
    }

    public final void onEventAck() {
    }

    public final void onSettings() {
    }

    public final void onDump() {
    }
}
