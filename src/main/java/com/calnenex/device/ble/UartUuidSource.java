package com.calnenex.device.ble;

import java.util.UUID;

/** The GATT service, characteristics and notification descriptor a BLE UART link uses. */
interface UartUuidSource {
    UUID getServiceUuid();

    UUID getRxUuid();

    UUID getTxUuid();

    UUID getDescriptorUuid();
}
