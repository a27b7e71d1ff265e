package com.c.c.measure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The chart's auto-scroller: repeated same-direction swipes start automatic scrolling. */
public class AutoScrollerTest {

    @Test
    public void swipeLongAfterAReversalDoesNotStartAutoScrolling() throws Exception {
        final int[] moves = new int[1];
        AutoScroller scroller = new AutoScroller(new AutoScroller.ScrollCallback() {
            public float getSpeed() { return 200; }
            public void onScroll(float dx) { moves[0]++; }
            public void onScrollStart() {}
            public void onScrollEnd() {}
            public void onScrollStop() {}
        });
        scroller.onScroll(-5);
        scroller.onScroll(5); // reversal
        Thread.sleep(1500);
        scroller.onScroll(5); // same direction, well past the one-second timeout
        scroller.tick();
        assertEquals(0, moves[0]);
    }
}
