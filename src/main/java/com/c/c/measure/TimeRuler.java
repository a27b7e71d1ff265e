/*
 * Draws five vertical time markers across bounds and lets the user drag them, labelling each gap
 * in ms with the value Marker.scaledDistance computes through scale. A press inside bounds selects
 * the nearest marker and centres a MAX_SELECT_WIDTH-wide selection rectangle on it. A later move
 * that stays inside that rectangle drags the marker between its neighbours. Each change of
 * position or selection ends in updateDistances, so distances match marks before the next draw.
 */
package com.c.c.measure;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.c.g.chart.EcgScale;

public final class TimeRuler {



    /**
     * -1 means no selection; hasSelection accepts only 0 to MARK_COUNT-1.
     */
    public int selectedIndex;//激活的刻度线 在marks数组中的索引值
    public Paint paint;
    public Rect bounds;
    public Rect selectionRect;
    public Marker[] marks;
    /**
     * distances[i] holds the scaled gap between marks[i] and marks[i+1], so it has one entry fewer
     * than marks.
     */
    public int[] distances;

    EcgScale scale;


    final static int RULER_HEIGHT = 380;
    final static int MARK_COUNT = 5;
    static final public int MAX_SELECT_WIDTH = 100;
    final static String UNIT_LABEL = "ms";
    final static int COLOR_BLACK = 0xff000000;


    public TimeRuler(EcgScale scale, Rect bounds) {
        selectedIndex = -1;
        paint = new Paint();
        this.bounds = bounds;
        selectionRect = new Rect();
        this.scale = scale;
        marks = new Marker[MARK_COUNT];
        paint.setColor(COLOR_BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        int startX = bounds.left;
        // The markers split the width into MARK_COUNT+1 equal steps; for bounds from 0 to 600 the
        // step is 100 and the markers sit at 100, 200, 300, 400 and 500.
        int stepX = bounds.width() / (MARK_COUNT+1);
        for(int i=0;i<marks.length;i++) {
            marks[i] = new Marker();
            marks[i].position = startX + stepX*(i+1);
        }
        distances = new int[MARK_COUNT-1];
        updateDistances();
    }

    // 选中距离 px 最近的刻度线
    private void selectNearest(int px) {
        // Starting at the full width lets any marker within that distance win, and <= sends a tie
        // to the later marker, so px 150 between markers at 100 and 200 selects index 1.
        int nearest = bounds.width();
        int selected = -1;
        for(int cursor=0;cursor<marks.length;cursor++) {
            int currentDistance = Math.abs(px-marks[cursor].position);
            if(currentDistance <= nearest) {
                nearest = currentDistance;
                selected = cursor;
            }
        }
        if(selected != -1) {
            selectedIndex = selected;

            int selectedMark = marks[selected].position;
            // The selection box is MAX_SELECT_WIDTH wide, centred on the marker and as tall as
            // bounds; later drags must stay inside it.
            selectionRect.set(selectedMark-MAX_SELECT_WIDTH/2, bounds.top, selectedMark+MAX_SELECT_WIDTH/2, bounds.bottom);
        }
        updateDistances();
    }

    private void drawRuler(Canvas canvas) {
        final int top = bounds.bottom;
        final int bot = bounds.top;
        // Labels are staggered one row per gap, each row a quarter of the height; with height 400,
        // gap i is labelled at top + 70 + 100*i.
        int stepY = (bounds.height()/(MARK_COUNT-1));

        //线段的长度真正代表其对应的时间毫秒数

        for(int i=0;i<marks.length;i++) {
            float x = marks[i].position;
            canvas.drawLine(x, bot, x, top, paint);
        }

        if(hasSelection()) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(selectionRect, paint);
        }

        int txtTop = bounds.top+ 20;
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(COLOR_BLACK);
        for(int i=0;i<distances.length;i++) {
            String label = distances[i] + UNIT_LABEL;

            int deltaX =
                (marks[i+1].position - marks[i].position) / 2;
            int x = marks[i].position + deltaX;
            canvas.drawText(label, x,
                    stepY*i + txtTop
                    +stepY/2, paint);
        }

    }

    public boolean hasSelection() {
        return selectedIndex >= 0 && selectedIndex < MARK_COUNT;
    }

    private void handleTouch(MotionEvent event) {
        int px = (int) event.getX();
        int py = (int) event.getY();
        // Touches outside bounds are ignored entirely, including presses that would change the
        // selection.
        if(!bounds.contains(px, py)) {
            return;
        }
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //不在选中区域时,选中距离最近的刻度线
                if(isInSelection(px, py)) {
                }
                else {
                    // A press outside the current selection box reselects exactly as selectNearest
                    // does, while a press inside keeps the current marker so it can be dragged.
                    int cursor = 0;
                    int nearest = bounds.width();
                    int selected = -1;
                    for(cursor=0;cursor<marks.length;cursor++) {
                        int start = marks[cursor].position;
                        int currentDistance = Math.abs(px-start);
                        if(currentDistance <= nearest) {
                            nearest = currentDistance;
                            selected = cursor;
                        }
                    }
                    if(selected != -1) {
                        selectedIndex = selected;

                        int selectedMark = marks[selected].position;
                        int top = bounds.top;
                        int bot = bounds.bottom;
                        selectionRect.set(selectedMark-MAX_SELECT_WIDTH/2, top, selectedMark+MAX_SELECT_WIDTH/2, bot);
                    }
                    updateDistances();
                }
            } break;
            case MotionEvent.ACTION_MOVE: {
                // The drag follows only while the finger stays inside the selection box, which
                // moves with the marker, so a finger more than half of MAX_SELECT_WIDTH off the
                // marker stops the drag.
                if(isInSelection(px, py) && hasSelection()){
                    int min, max;
                    if( selectedIndex >0 && selectedIndex < MARK_COUNT-1) {
                        min = marks[selectedIndex-1].position;
                        max = marks[selectedIndex+1].position;
                    }
                    else if(selectedIndex == 0) {
                        // End markers are held MAX_SELECT_WIDTH/2 inside bounds, so their
                        // selection box stays within the ruler.
                        min = bounds.left + MAX_SELECT_WIDTH/2;
                        max = marks[selectedIndex+1].position;
                    }
                    else if(selectedIndex == MARK_COUNT-1) {
                        min = marks[selectedIndex-1].position;
                        max = bounds.right - MAX_SELECT_WIDTH/2;
                    }
                    else {
                        min = max = 0;
                    }
                    // Positions beyond the neighbours are dropped rather than clamped, so a fast
                    // move leaves the marker where it was; a position equal to a neighbour is
                    // allowed and gives a zero gap.
                    if(px >= min && px <= max) {
                        marks[selectedIndex].position = px;

                        int selectedMark = marks[selectedIndex].position;
                        int top = bounds.top;
                        int bot = bounds.bottom;
                        selectionRect.set(selectedMark-MAX_SELECT_WIDTH/2, top, selectedMark+MAX_SELECT_WIDTH/2, bot);
                        updateDistances();
                    }
                }
            } break;
            default:break;
        }
    }

    // 将选中的刻度线移动到 px,不越过相邻刻度线
    private void moveSelected(int px) {
        // Follows the same rules as the ACTION_MOVE branch of handleTouch, but without requiring
        // the point to lie inside the selection box.
        if(hasSelection()) {
            int min, max;
            if( selectedIndex >0 && selectedIndex < MARK_COUNT-1) {
                min = marks[selectedIndex-1].position;
                max = marks[selectedIndex+1].position;
            }
            else if(selectedIndex == 0) {
                min = bounds.left + MAX_SELECT_WIDTH/2;
                max = marks[selectedIndex+1].position;
            }
            else if(selectedIndex == MARK_COUNT-1) {
                min = marks[selectedIndex-1].position;
                max = bounds.right - MAX_SELECT_WIDTH/2;
            }
            else {
                min = max = 0;
            }
            if(px >= min && px <= max) {
                marks[selectedIndex].position = px;

                int selectedMark = marks[selectedIndex].position;
                int top = bounds.top;
                int bot = bounds.bottom;
                selectionRect.set(selectedMark-MAX_SELECT_WIDTH/2, top, selectedMark+MAX_SELECT_WIDTH/2, bot);
                updateDistances();
            }
        }
    }

    private void drawLines(Canvas canvas) {
        final int bot = bounds.bottom;
        final int top = bounds.top;
        for(int i=0;i<marks.length;i++) {
            float x = marks[i].position;
            canvas.drawLine(x, top, x, bot, paint);
        }
    }

    private void drawSelection(Canvas canvas) {
        if(hasSelection()) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(selectionRect, paint);
        }
    }

    private void drawLabels(Canvas canvas) {
        int stepY = (bounds.height()/(MARK_COUNT-1));
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(COLOR_BLACK);
        for(int i=0;i<distances.length;i++) {
            String label = distances[i] + UNIT_LABEL;

            int deltaX =
                (marks[i+1].position - marks[i].position) / 2;
            int x = marks[i].position + deltaX;
            canvas.drawText(label, x,
                    bounds.top + stepY*i + 20
                    +stepY/2, paint);
        }
    }

    public boolean isInSelection(int x, int y) {
        // reset() sets selectionRect to null, and this check keeps isInSelection returning false
        // after that.
        if(selectionRect == null) {
            return false;
        }
        return selectionRect.contains(x, y);
    }

    public void updateDistances() {
        for(int i=0;i<distances.length;i++) {
            distances[i] = Marker.scaledDistance(marks[i], marks[i+1], scale);
        }
    }

    private void reset() {
        selectionRect = null;
        selectedIndex = -1;
    }

}
