/*
 * Computes and paints a two-level background grid. Spacing and bounds setters store new values
 * and, only when something changed, call rebuildLines, which regenerates two lists of GridLine
 * segments that draw then strokes onto a Canvas. Minor lines fall at every spacing step and major
 * lines at every fifth step, both shifted down by top and limited vertically by bottom. Colors are
 * applied only at draw time, so setColors needs no rebuild.
 */
package com.calnenex.osdk.ecgbrowser.grid;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public final class GridView2 extends GridBase {
    public int width;
    public int height;
    public int top;
    public int bottom;
    /**
     * Pixel distance between adjacent minor lines; at zero, the default, rebuildLines produces no
     * lines along that axis.
     */
    public float xSpacing = 0;
    public float ySpacing = 0;
    public int minorColor = 0;
    public int majorColor = 0;
    /**
     * Raw lists of GridLine, cleared and refilled in place under each list's own monitor.
     */
    public ArrayList minorLines = new ArrayList();
    public ArrayList majorLines = new ArrayList();
    public Paint paint = new Paint();

    /**
     * Rebuilds only when a value actually differs, so repeated calls with the same spacing do no
     * work.
     */
    public final void setSpacing(float h, float v) {
        if (xSpacing != h || ySpacing != v) {
            xSpacing = h;
            ySpacing = v;
            rebuildLines();
        }
    }

    public final void setColors(int mn, int mj) {
        minorColor = mn;
        majorColor = mj;
    }

    public final void setBounds(int w, int h, int top0, int bot) {
        if (width != w || height != h || top != top0 || bottom != bot) {
            width = w;
            height = h;
            top = top0;
            bottom = bot;
            rebuildLines();
        }
    }

    private void buildMinorLines() {
        synchronized (minorLines) {
            minorLines.clear();
            int hCount = (int) (height / ySpacing);
            int vCount = (int) (width / xSpacing);
            for (int i = 1; i <= hCount; i++) {
                float y = ySpacing * i;
                float y1 = y + top;
                if (y1 >= top && y1 <= bottom) {
                    minorLines.add(new GridLine(0, y1, width, y1));
                }
            }
            for (int i = 1; i <= vCount; i++) {
                float x = xSpacing * i;
                minorLines.add(new GridLine(x, top, x, bottom));
            }
        }
    }

    private void buildMajorLines() {
        synchronized (majorLines) {
            majorLines.clear();
            int hCount = (int) (height / ySpacing);
            int vCount = (int) (width / xSpacing);
            for (int i = 1; i <= hCount / 5; i++) {
                float y = i * 5 * ySpacing;
                float y1 = y + top;
                if (y1 >= top && y1 <= bottom) {
                    majorLines.add(new GridLine(0, y1, width, y1));
                }
            }
            for (int i = 1; i <= vCount / 5; i++) {
                float x = i * 5 * xSpacing;
                majorLines.add(new GridLine(x, top, x, bottom));
            }
        }
    }

    public final void rebuildLines() {
        synchronized (minorLines) {
            minorLines.clear();
            // Line counts are floor(extent / spacing): height 100 with ySpacing 12 gives 8
            // horizontal lines at offsets 12 through 96. The guard keeps a zero spacing from
            // producing an infinite quotient and an enormous loop.
            int hCount = ySpacing > 0 ? (int) (height / ySpacing) : 0;
            int vCount = xSpacing > 0 ? (int) (width / xSpacing) : 0;
            for (int i = 1; i <= hCount; i++) {
                float y = ySpacing * i;
                float y1 = y + top;
                // Since i starts at 1, no line lies on top itself. Horizontal lines past bottom
                // are dropped. Vertical lines need no check because vCount already keeps x within
                // width.
                if (y1 >= top && y1 <= bottom) {
                    minorLines.add(new GridLine(0, y1, width, y1));
                }
            }
            for (int i = 1; i <= vCount; i++) {
                float x = xSpacing * i;
                minorLines.add(new GridLine(x, top, x, bottom));
            }
        }
        synchronized (majorLines) {
            majorLines.clear();
            int hCount = ySpacing > 0 ? (int) (height / ySpacing) : 0;
            int vCount = xSpacing > 0 ? (int) (width / xSpacing) : 0;
            // Major lines use every fifth minor step. With hCount 8, the integer division 8 / 5 =
            // 1 gives one line at 5 * ySpacing. Fewer than 5 minor steps give no major line.
            for (int i = 1; i <= hCount / 5; i++) {
                float y = i * 5 * ySpacing;
                float y1 = y + top;
                if (y1 >= top && y1 <= bottom) {
                    majorLines.add(new GridLine(0, y1, width, y1));
                }
            }
            for (int i = 1; i <= vCount / 5; i++) {
                float x = i * 5 * xSpacing;
                majorLines.add(new GridLine(x, top, x, bottom));
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Minor lines use stroke width 0, a hairline, and major lines width 2. Major lines are
        // drawn second, so they cover any minor line at the same position.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
        paint.setColor(minorColor);
        for (GridLine line : (ArrayList<GridLine>) minorLines) {
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint);
        }
        paint.setColor(majorColor);
        paint.setStrokeWidth(2);
        for (GridLine line : (ArrayList<GridLine>) majorLines) {
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint);
        }
    }


}
