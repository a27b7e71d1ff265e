package com.monitor.device;

import com.dallatec.control.answer.DeviceListener;

/**
 * EcgDevice's link events drive its RetryController: connected ends the attempts with success,
 * a failed open or a lost link starts the next attempt.
 */
final class DeviceDataCallback implements DeviceListener {
    final EcgDevice device;

    DeviceDataCallback(EcgDevice owner) {
        device = owner;
    }

    @Override
    public final void onConnected() {
        device.connector.onDeviceFound(device.ecgConnection.device);
    }

    @Override
    public final void onDisconnected() {
        device.connector.attemptOnce();
    }

    @Override
    public final void onConnectionLost() {
        device.connector.onDisconnected();
    }
}
