/*
 * An immutable segment from (startX, startY) to (endX, endY) that holds one grid line's end
 * points.
 */
package com.calnenex.osdk.ecgbrowser.grid;

/**
 * 一条网格线的起止坐标
 */
final class GridLine {
    final float startX;
    final float startY;
    final float endX;
    final float endY;

    GridLine(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
