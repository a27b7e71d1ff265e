package com.calnenex.osdk.ecgbrowser;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 滑动条类
 */
public final class ScrollBar {
    public ScrollBar() {
        this.init();
    }

    int total;			/* 滑动条的总长度 */
    int start;			/* 滑块的起始坐标 */
    int end;			/* 滑块的结束坐标 */
    int padding;		/* 滑块与背景边缘的距离 */
    Rect bounds; 		/* 滑动条的坐标和尺寸 */

    int thumbColor;		/* 滑块颜色 */
    int trackColor;		/* 滑动条背景颜色 */
    Paint thumbPaint;	/* 滑块画笔 */
    Paint trackPaint;	/* 滑动条背景画笔 */

    /**
     * 初始化变量和画笔
     */
    private void init() {
        start = end = padding = total = 0;

        if (bounds == null)
            bounds = new Rect();

        thumbColor = Color.WHITE;
        trackColor = Color.BLACK;

        thumbPaint = new Paint();
        trackPaint = new Paint();

        // Overrides the white and black set above. The paints must exist before this call.
        setColors(0x40000000, 0xcccccccc);
    }

    /**
     * 计算滑块的坐标和尺寸
     *
     * @param trackRect 滑动条背景的坐标和尺寸
     * @param total 记录总数
     * @param start 当前起始记录索引（从 0 开始）
     * @param end 当前结束记录索引
     * @param padding 滑块与背景边缘的距离
     * @return 滑块的坐标和尺寸
     */
    private static Rect computeThumbRect(Rect trackRect, int total, int start, int end, int padding) {
        // Returns null when there are no records, so setBounds needs a positive total before draw.
        if (total <= 0)
            return null;

        // 适当调整 end 和 start
        int ic = Math.min(total, end);
        int ci = Math.max(0, start);

        // Pixels per record across the padded track. E.g. width 220, padding 10 and total 100 give
        // 2.0, so start 25 and end 50 map to left+60 and left+110.
        float pixelWidth = (float) (trackRect.width() - padding - padding) / total;
        int left = (int) (trackRect.left + padding + ci * pixelWidth), right =
                (int) (trackRect.left + padding + ic * pixelWidth);
        int top = trackRect.top + padding, bottom = trackRect.bottom - padding;

        return new Rect(left, top, right, bottom);
    }

    /**
     * 绘制滑动条
     *
     * @param canvas 画布
     */
    private void draw(Canvas canvas) {
        canvas.drawRect(bounds, trackPaint);
        canvas.drawRect(computeThumbRect(bounds, total, start, end, padding), thumbPaint);
    }

    /**
     * 设置滑动条位置
     *
     * @param rect 滑动条的坐标和尺寸
     * @param total 记录总数
     * @param padding 滑块与背景边缘的距离
     */
    private void setBounds(Rect rect, int total, int padding) {
        bounds.set(rect);
        this.total = total;
        this.padding = padding;
    }

    /**
     * 设置滑块位置
     *
     * @param start 当前起始记录索引（从 0 开始）
     * @param end 当前结束记录索引
     */
    private void setRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * 设置滑动条颜色
     *
     * @param thumbColor 滑块颜色
     * @param trackColor 滑动条背景颜色
     */
    public final void setColors(int thumbColor, int trackColor) {
        this.thumbColor = thumbColor;
        this.trackColor = trackColor;

        thumbPaint.setColor(thumbColor);
        trackPaint.setColor(trackColor);
    }
}
