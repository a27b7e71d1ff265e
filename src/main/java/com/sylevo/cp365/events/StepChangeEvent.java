package com.sylevo.cp365.events;

/**
 * Today's step count and reward amount from the server.
 */
public class StepChangeEvent {
    private int step;
    private String amount;

    public StepChangeEvent(int step, String amount) {
        this.step = step;
        this.amount = amount;
    }

    public int getStep() {
        return step;
    }

    public String getAmount() {
        return amount;
    }
}
