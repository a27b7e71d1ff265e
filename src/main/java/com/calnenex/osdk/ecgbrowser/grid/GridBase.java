/*
 * A background grid that draws itself onto a given canvas.
 */
package com.calnenex.osdk.ecgbrowser.grid;

import android.graphics.Canvas;

/**
 * 背景网格基类
 */
public abstract class GridBase {
    public abstract void draw(Canvas canvas);
}
