package com.calnenex.device.ble;

import java.util.UUID;

/**
 * The common BLE UART service (the phone writes RX, the device notifies on TX) and the standard
 * client characteristic configuration descriptor that turns TX notifications on.
 */
final class UartUuids implements UartUuidSource {
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    public UUID getServiceUuid() {
        return SERVICE;
    }

    @Override
    public UUID getRxUuid() {
        return RX;
    }

    @Override
    public UUID getTxUuid() {
        return TX;
    }

    @Override
    public UUID getDescriptorUuid() {
        return CCCD;
    }
}
