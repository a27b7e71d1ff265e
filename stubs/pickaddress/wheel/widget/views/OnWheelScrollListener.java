// Part of the wheel picker stand-in (see WheelView): told when a drag or scroll starts and ends.
package pickaddress.wheel.widget.views;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
