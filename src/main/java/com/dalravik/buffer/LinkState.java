/*
 * Holds a validity flag and a counter, which start at true and zero. The copy constructor and
 * copyFrom duplicate another instance, or fall back to those defaults when given null.
 */
package com.dalravik.buffer;

public final class LinkState {
    boolean valid;
    int count;

    LinkState() {
        super();
        this.valid = true;
        this.count = 0;
    }

    LinkState(LinkState other) {
        super();
        this.valid = true;
        this.count = 0;
        if (other == null) {
            this.reset();
        } else {
            this.valid = other.valid;
            this.count = other.count;
        }
    }

    private void copyFrom(LinkState other) {
        if (other == null) {
            this.reset();
        } else {
            this.valid = other.valid;
            this.count = other.count;
        }
    }

    public final void reset() {
        this.valid = true;
        this.count = 0;
    }

    @Override
    public final String toString() {
        // The conditional mixes a char with the constant 48, so its type is char and 48 prints as
        // '0': valid with count 3 gives "(1,n=3)", invalid gives "(0,n=3)".
        return "(" + (this.valid ? '1' : 48) + ",n=" + this.count + ")";
    }
}
