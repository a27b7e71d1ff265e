/*
 * Calls the driver's handleDisconnect for each message it gets, whatever the message holds.
 */
package com.peltanex;

import android.os.Handler;
import android.os.Message;

final class ReconnectHandler extends Handler {
    final UsbSerialDriver driver;

    ReconnectHandler(UsbSerialDriver driver) {
        super();
        this.driver = driver;
    }

    @Override
    public final void handleMessage(Message message) {
        driver.handleDisconnect();
    }

}
