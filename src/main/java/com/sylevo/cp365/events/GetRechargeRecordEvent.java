/*
 * Holds one recharge order id, set in the constructor and never changed afterwards.
 */
package com.sylevo.cp365.events;

public class GetRechargeRecordEvent {
    private String rechargeOrderId;

    public GetRechargeRecordEvent(String rechargeOrderId) {
        this.rechargeOrderId = rechargeOrderId;
    }

    public String getRechargeOrderId() {
        return rechargeOrderId;
    }
}
