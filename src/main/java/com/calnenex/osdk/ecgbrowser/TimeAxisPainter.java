/*
 * Draws a horizontal time ruler into a given rect: a baseline bar near the bottom, tick marks
 * spaced by pixelsPerUnit and shifted by the scroll offset, and a numeric label under each drawn
 * tick. The configured sizes and colors are copied into the two Paint objects on every
 * drawTimeAxis call, so changes to the fields take effect on the next draw. pixelsPerUnit starts
 * at 0 and needs a positive value before drawing, because the label spacing and index range are
 * divided by it.
 */
package com.calnenex.osdk.ecgbrowser;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 时间轴刻度尺绘图器类
 */
public final class TimeAxisPainter {

    float textSize;         /* 刻度值字体大小 */
    int textColor;          /* 刻度值字体颜色 */
    int gridColor;          /* 刻度线颜色 */
    float baselineHalfHeight;   /* 时间轴线条的一半高度 */
    float baselineOffset;   /* 控件底部与时间轴刻度线之间的距离 */
    /**
     * Divisor for the label spacing and the visible index range in drawTimeAxis.
     */
    float pixelsPerUnit;    /* X 轴上表示一个单位长度的像素数量 */
    float tickHalfHeight;   /* 刻度线的一半高度 */

    private Paint textPaint;    /* 刻度值字体画笔 */
    private Paint linePaint;    /* 刻度线画笔 */

    public TimeAxisPainter() {
        super();
        this.init();
    }

    /** 初始化 */
    private void init() {
        textSize = 0;
        textColor = 0;
        gridColor = 0;
        baselineHalfHeight = 0;

        baselineOffset = 0;
        pixelsPerUnit = 0;
        tickHalfHeight = 0;

        textPaint = new Paint();
        linePaint = new Paint();
    }

    /**
     * 绘制水平时间刻度尺
     *
     * @param canvas 画布
     * @param rect 刻度尺所在区域
     * @param offsetX 水平位置变化量（单位：像素）
     */
    public final void drawTimeAxis(Canvas canvas, Rect rect, float offsetX) {
        // Reapplied on every call, so a paint passed to setTextPaint gets these color, size, style
        // and alignment values.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 按刻度值文字宽度计算标注间隔（单位数）
        int packaging = (int) Math.ceil((textPaint.measureText("000") + 20) / pixelsPerUnit);

        linePaint.setColor(gridColor);
        linePaint.setStyle(Paint.Style.FILL);

        // 绘制刻度尺的基准线
        float drawLeft = rect.left, drawRight = rect.right;
        // The baseline sits baselineOffset above the rect bottom, extends baselineHalfHeight on
        // each side and spans the full rect width.
        float baselineY = rect.bottom - baselineOffset;
        canvas.drawRect(drawLeft, baselineY - baselineHalfHeight, drawRight,
                baselineY + baselineHalfHeight, linePaint);

        // 绘制小刻度
        float start = -offsetX;
        // The visible unit range is widened by one unit on each side. For example, offsetX -250,
        // pixelsPerUnit 10 and width 400 give indices 24 up to 65, and the first tick is drawn 10
        // px left of rect.left.
        int startIndex = (int) (start / pixelsPerUnit) - 1;
        int endIndex = Math.round((start + rect.width()) / pixelsPerUnit) + 1;

        // Indices step from startIndex, so labelled values are startIndex plus multiples of
        // packaging and shift as the offset moves.
        for (int i = startIndex; i < endIndex; i += packaging) {
            float currX = offsetX + pixelsPerUnit * i + rect.left;
            // Each tick is 2 px wide and reaches tickHalfHeight above and below the baseline; its
            // label is centered on it, with the text baseline on rect.bottom.
            canvas.drawRect(currX - 1, baselineY - tickHalfHeight, currX + 1, baselineY + tickHalfHeight, linePaint);
            canvas.drawText(toLabel(i), currX, rect.bottom, textPaint);
        }

        rect.centerX();
    }

    /** 将整形数值转为相应的时间刻度值 */
    private static String toLabel(long x) {
        // Labels are the plain decimal unit index, which is negative for ticks left of the zero
        // point when offsetX is positive.
        return String.valueOf(x);
    }

    /** 获取刻度值字体大小 */
    private float getTextSize() {
        return textSize;
    }

    /** 获取刻度值字体颜色 */
    private int getTextColor() {
        return textColor;
    }

    /** 获取刻度线颜色 */
    private int getGridColor() {
        return gridColor;
    }

    /** 获取时间轴线条的一半高度 */
	private float getBaselineHalfHeight() {
		return baselineHalfHeight;
	}

    /** 获取刻度尺基线与底部的距离 */
	private float getBaselineOffset() {
		return baselineOffset;
	}

    /** 获取每个时间单位对应的像素数量 */
	private float getPixelsPerUnit() {
		return pixelsPerUnit;
	}

    /** 获取刻度线的一半高度 */
	private float getTickHalfHeight() {
		return tickHalfHeight;
	}

    /** 获取刻度值字体画笔 */
    private Paint getTextPaint() {
        return textPaint;
    }

    /** 获取刻度线画笔 */
    private Paint getLinePaint() {
		return linePaint;
	}

    /** 设置刻度值字体大小 */
    private void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** 设置刻度值字体颜色 */
    private void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** 设置刻度线颜色 */
    private void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    /** 设置时间轴刻度尺基线与底部的距离 */
	private void setBaselineOffset(float baselineOffset) {
		this.baselineOffset = baselineOffset;
	}

    /** 设置每个时间单位对应的像素数量 */
	private void setPixelsPerUnit(float pixelUnitLength) {
		this.pixelsPerUnit = pixelUnitLength;
	}

    /** 设置刻度值字体画笔 */
    private void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    /** 设置刻度线画笔 */
    private void setLinePaint(Paint gridPaint) {
		this.linePaint = gridPaint;
	}

    /** 设置时间轴线条的一半高度 */
	private void setBaselineHalfHeight(float baselineHalfHeight) {
		this.baselineHalfHeight = baselineHalfHeight;
	}

    /** 设置刻度线的一半高度 */
	private void setTickHalfHeight(float tickHalfHeight) {
		this.tickHalfHeight = tickHalfHeight;
	}
}
