package com.sylevo.cp365.events;

/**
 * Result text of a recharge ("充值成功" on success), read by the payment screens.
 */
public class CloseChargeActivityEvent {
    private String msgs;

    public CloseChargeActivityEvent(String msgs) {
        this.msgs = msgs;
    }

    public String getMsgs() {
        return msgs;
    }
}
