/*
 * Holds a connection key made of an address string and a channel number; equals is true only when
 * both keys have a non-null, non-empty address and a nonzero channel, and both fields match.
 */
package com.calnenex.bluetooth;

public final class ConnectionKey {
    public String address;
    public int channel;
    private boolean hasAddress() {
        return this.address != null && !this.address.equals("");
    }
    private boolean hasChannel() {
        // 0 is the unset value the constructor assigns.
        return this.channel != 0;
    }
    private boolean isComplete() {
        return this.hasAddress() && this.hasChannel();
    }
    public ConnectionKey() {
        super();
        this.address = null;
        this.channel = 0;
    }
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ConnectionKey) {
            final ConnectionKey key = (ConnectionKey)o;
            if (key.isComplete() && this.isComplete() && key.address.equals(this.address) && key.channel == this.channel) {
                return true;
            }
        }
        return false;
    }
}
