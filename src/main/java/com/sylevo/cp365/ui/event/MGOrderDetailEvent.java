package com.sylevo.cp365.ui.event;

/**
 * An order was paid; its detail screen reloads it.
 */
public class MGOrderDetailEvent {
    private String orderId;

    public MGOrderDetailEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
