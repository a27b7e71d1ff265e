package com.brivelio.render;

import android.graphics.PointF;

/** One element of a report page: its type code (ElementList.TYPE_*) and position in mm. */
public abstract class ChartAnnotation {
    public int type;
    public PointF position = new PointF();

    public void setPosition(float x, float y) {
        position.set(x, y);
    }
}
