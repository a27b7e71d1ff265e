package com.monitor.device;

import com.dallatec.control.answer.DeviceInput;
import com.dallatec.collector.CollectorConfig;
import com.dallatec.collector.CollectorFactory;

final class DataCallback implements DeviceInput {
    final DeviceMonitor device;

    DataCallback(DeviceMonitor monitor) {
        this.device = monitor;
    }

    @Override
    public final long getTimeOffset() {
        return 0;
    }

    @Override
    public final void onPercent(int percent) {
        CollectorConfig.getShared().toPercent(percent);
    }

    /**
     * How params is laid out depends on the command. 3 carries the rate only. 4 carries the rate
     * and one corrected short. 5 carries the rate and a triple. 6 carries the rate, one short and
     * a triple, five values in all. 14 carries a triple only. Other commands are ignored. params
     * must hold enough entries for its command, or ArrayIndexOutOfBoundsException is thrown.
     */
    @Override
    public final void onCommand(int command, short[] params) {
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
    public final void onVersion(String version) {
        // Read back by DeviceMonitor.getFrameCounter after its wait.
        this.device.versionText = version;
    }

    @Override
    public final void onEnabled(boolean enabled) {
        if (this.device.dataSource != null) {
            this.device.dataSource.setLost(enabled);
        }
    }

    @Override
    public final void onRawData(short[] rawData) {
        String deviceTag = DeviceMonitor.TAG;
        // Only loaded into dataBuffer; nothing is forwarded to the data source here.
        this.device.dataBuffer.load(rawData);
    }

    @Override
    public final void onComplete() {
        if (this.device.dataSource != null) {
            this.device.dataSource.onComplete();
        }
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onFiltered(short[] filteredData) {
        // Scaling runs even when no dataSource is attached.
        filteredData = this.device.dataBuffer.applyScale(filteredData);
        if (this.device.dataSource != null) {
            this.device.dataSource.onShortArray(filteredData);
        }
    }

    @Override
    public final void onFilterFlag(boolean flag) {
        // DeviceMonitor.queryFilterState reads this after its 20 ms wait.
        this.device.filterEnabled = flag;
    }

    @Override
    public final void onDeviceInfo(short[] params) {
        // The first non-null info is kept. Later reports are ignored while deviceInfo stays set.
        if (params != null && this.device.deviceInfo == null) {
            this.device.deviceInfo = CollectorFactory.fromShorts(params);
            new StringBuilder("deviceInfo --- Collector=").append(this.device.deviceInfo.toString());
        }
    }

    @Override
    public final void onTick() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onSync() {
    }

    @Override
    public final void onMark() {
    }

    @Override
    public final void onSample() {
    }

    @Override
    public final void onBattery() {
    }

    @Override
    public final void onLead() {
    }

    @Override
    public final void onTemp() {
    }

    @Override
    public final void onAccel() {
    }

    @Override
    public final void onEventAck() {
    }

    @Override
    public final void onSettings() {
    }

    @Override
    public final void onDump() {
    }
}
