/*
 * Turns messages posted to the ControlCenter's handler into listener callbacks on the handler's
 * thread. Message 4 reports a connection and starts the elapsed-time clock. Messages 5 and 6
 * report disconnection or loss and clear the center's command state and timestamps; other codes
 * are ignored.
 */
package com.dallatec.control;

import android.os.Handler;
import android.os.Message;

final class ControlHandler extends Handler
{
    final ControlCenter center;

    ControlHandler(ControlCenter centerRef)
    {
        center = centerRef;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // 处理回调
        switch (msg.what)
        {
            case 4:
                if (center.deviceListener != null)
                {
                    center.deviceListener.onConnected();
                }
                center.startTime = System.currentTimeMillis();
                break;
            case 5:
                if (center.deviceListener != null)
                {
                    center.deviceListener.onDisconnected();
                }
                // Clearing these lets sendCommand's commandState check and getElapsedTime start
                // fresh on the next connection.
                center.pendingCommand = ControlCenter.UNSET;
                center.commandState = ControlCenter.UNSET;
                center.pendingSince = 0;
                center.lastDataTime = 0;
                center.startTime = 0;
                break;
            case 6:
                if (center.deviceListener != null)
                {
                    center.deviceListener.onConnectionLost();
                }
                center.pendingCommand = ControlCenter.UNSET;
                center.commandState = ControlCenter.UNSET;
                center.pendingSince = 0;
                center.lastDataTime = 0;
                center.startTime = 0;
                break;
        }
    }
}
