/*
 * Holds a single boolean fixed at construction; with no setter, it never changes.
 */
package com.sylevo.cp365.events;

public class GetRechargeYWTEvent {
    private boolean rechargeOrderYwt;

    public GetRechargeYWTEvent(boolean rechargeOrderYwt) {
        this.rechargeOrderYwt = rechargeOrderYwt;
    }

    public boolean getRechargeOrderYwt() {
        return rechargeOrderYwt;
    }
}
