/*
 * Event object carrying whether the network is connected, fixed at construction.
 */
package com.sylevo.cp365.events;

public class ChangeNetStatusEvent {
    private boolean connected;

    public ChangeNetStatusEvent(boolean connected) {
        this.connected = connected;
    }
}
