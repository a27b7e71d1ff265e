// Part of the wheel picker stand-in (see WheelView): told when the current item changes.
package pickaddress.wheel.widget.views;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
