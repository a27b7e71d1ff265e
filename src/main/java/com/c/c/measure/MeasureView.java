/*
 * Overlays seven vertical measuring cursors on an ECG area, moves them by touch, and turns their
 * positions into interval and per-lead amplitude readouts. The constructor spreads the cursors
 * evenly across bounds and runs recompute. Touch handling picks the nearest cursor, drags it
 * between its neighbours (or shifts all seven when the default R-peak cursor is dragged),
 * re-centres the selection strip and calls recompute again. draw then paints the cursor lines, the
 * strip and the text from the values recompute last stored, so recompute must run after every
 * cursor change.
 */
package com.c.c.measure;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.c.g.chart.EcgScale;
import com.c.g.chart.LeadUtils;

/** 测量面板
 * 测量P P-R QRS ST */
public final class MeasureView {

    /**
     * The indices below must stay 0..CURSOR_COUNT-1 in left-to-right order, because drag limits
     * use the neighbours at index-1 and index+1 and the group shift checks only the first and last
     * cursor.
     */
    static final int CURSOR_COUNT = 7; // 游标总数

    static final int IDX_P_ONSET = 0; // P起
    static final int IDX_P_PEAK = 1; // P峰
    static final int IDX_QRS_ONSET = 2; // QRS起
    static final int IDX_R_PEAK = 3; // R峰（默认游标）
    static final int IDX_QRS_END = 4; // QRS终
    static final int IDX_ST = 5; // ST段
    static final int IDX_T_END = 6; // T终
    static final int INITIAL_CURSOR_WIDTH = 100; // 初始游标区间宽度

    /**
     * The constructor replaces this with five horizontal screen steps; half of it is also the
     * margin kept clear from each bounds edge while dragging.
     */
    public int cursorWidth = INITIAL_CURSOR_WIDTH; // 游标区间宽度
    public int selectedIndex = -1; // 当前选中的游标（-1 = 无）
    public int defaultIndex = IDX_R_PEAK; // 默认游标
    /**
     * Positions are absolute x pixels, and recompute also uses them directly as sample indices.
     */
    public Marker[] cursors; // 测量标记
    public Rect cursorRect; // 选中游标区域
    public Rect bounds; // 图形区域

    /**
     * Both arrays hold one entry per source channel, truncated to three decimals by recompute, and
     * are indexed in parallel with the lead-name list in drawMeasurements.
     */
    float[] qrsValues; // QRS起->R峰 各通道电压值
    float[] stValues; // ST->QRS终 各通道电压值
    int pWave = 0; // P波宽度
    int qrsDuration = 0; // QRS持续时间
    int prInterval = 0; // P-R间期

    static final String UNIT_MS = "ms"; // 毫秒单位
    static final int COLOR_RED = 0xFFFF0000;

    Paint paint; // 画笔
    String unit; // 标尺的单位
    MeasureSource source; // 获取数据的源
    EcgScale config;

    /** 构造初始化 */
    public MeasureView(EcgScale scale,Rect bound,MeasureSource source) {
        this.paint = new Paint();
        this.unit = "间期";
        this.source = source;
        this.bounds = bound;
        this.cursorRect = new Rect();
        this.config = scale;
        cursors = new Marker[CURSOR_COUNT];
        qrsValues = new float[source.getMeasureChannelsNum() ];
        stValues = new float[source.getMeasureChannelsNum() ];

        // Overrides the initial width with five screen steps, e.g. a step of 20 gives a 100-pixel
        // selection strip.
        cursorWidth = (int)(this.config.screen.getStepX() * 5);

        int leftPos = bounds.left;
        // Dividing by eight gives eight gaps, so all seven cursors sit strictly inside; a width of
        // 800 puts them at left+100 through left+700.
        int spacing = bounds.width() / (CURSOR_COUNT + 1);
        for (int i = 0; i < this.cursors.length; i++) {
            this.cursors[i] = new Marker();
            cursors[i].position = leftPos + (i + 1) * spacing;
        }

        // Fills the intervals and amplitudes so the first draw has values before any touch.
        recompute();
    }

    /**
     * Uses the cursor's x position directly as the sample index; positions outside 0..channel
     * width-1 return 5000, which recompute treats as no sample and turns into a zero amplitude.
     */
    private int measureAt(Marker cursor,int channel) {
        int pos = cursor.position ;
        if (pos >= this.source.getMeasureSingleChannelWidth() || pos < 0)return 5000;
        return this.source.getSample(channel,pos);
    }

    /**
     * Selects the cursor closest to x and centres the strip on it. Because equal distances also
     * replace the best match, a tie goes to the later cursor: with cursors at 100 and 200 and x at
     * 150, the one at 200 is picked. The search starts at the bounds width, so a point farther
     * than that from every cursor leaves the selection unchanged.
     */
    private void moveNearest(int x) {
        int nearestDist = bounds.width();
        int nearestIdx = -1;
        for (int k = 0; k < this.cursors.length; k++) {
            int dist = Math.abs(x - this.cursors[k].position);
            if (dist > nearestDist) {
                //pass
            } else {
                nearestDist = dist;
                nearestIdx = k;
            }
        }
        if (nearestIdx != -1) {
            this.selectedIndex = nearestIdx;
            int centerX = this.cursors[nearestIdx].position;
            this.cursorRect.set(centerX - this.cursorWidth / 2, bounds.top,
                    centerX + this.cursorWidth / 2, bounds.bottom);
        }
        recompute();
    }

    /**
     * A touch outside bounds snaps the selection back to the R-peak cursor, and a press outside
     * the current strip reselects by proximity. A move acts only while it stays inside the strip,
     * which follows the finger because it is re-centred on every accepted move.
     */
    private void onTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int touchEvent = event.getAction() ;
        boolean touchDown = touchEvent == MotionEvent.ACTION_DOWN;
        boolean touchMove = touchEvent == MotionEvent.ACTION_MOVE;

        if (!(bounds.contains(x, y))) {
            // 触摸 在 不相关坐标系 恢复成pR位置
            this.selectedIndex = IDX_R_PEAK;
            int centerX = this.cursors[selectedIndex].position;
            this.cursorRect.set(centerX - this.cursorWidth / 2, bounds.top,
                    centerX + this.cursorWidth / 2, bounds.bottom);
        } else if (touchDown) {
            if (contains(x, y)) {
                // 第一次触摸 已有了 选定区域 不重新选定区域了
            } else {
                // 第一次触摸 确定选择游标 和 在游标区域中
                moveNearest(x);

            }
        } else if (touchMove) {
            if (contains(x, y)) {
                if (hasSelection()) {

                    int minX = 0;
                    int maxX = 0;
                    Marker minCursor, maxCursor;

                    // Sets the limits for the new x: a middle cursor stays between its two
                    // neighbours, and the first and last stop half a strip width inside the
                    // bounds, so the cursor order never changes.
                    if (this.selectedIndex > 0 && this.selectedIndex < CURSOR_COUNT - 1) {
                        // 中间游标
                        minCursor = this.cursors[this.selectedIndex - 1];
                        minX = minCursor.position;
                        maxCursor = this.cursors[this.selectedIndex + 1];
                        maxX = maxCursor.position;
                    } else if (this.selectedIndex == 0) {
                        // 左起点
                        minX = bounds.left + this.cursorWidth / 2;
                        maxCursor = this.cursors[this.selectedIndex + 1];
                        maxX = maxCursor.position;
                    } else if (this.selectedIndex == CURSOR_COUNT - 1) {
                        // 右终点
                        minCursor = this.cursors[this.selectedIndex - 1];
                        minX = minCursor.position;
                        maxX = bounds.right - this.cursorWidth / 2;
                    }

                    // Points outside the limits are ignored entirely, leaving the cursors, strip
                    // and values as they were.
                    if (x >= minX && x <= maxX) {
                        // 检查 移动点在不在 范围内
                        if (this.selectedIndex == this.defaultIndex) {
                            // 默认游标 拖动时 全部标点一起前后移动
                            int dx = x - this.cursors[this.defaultIndex].position;
                            int maxAllowedLeft = bounds.left + this.cursorWidth / 2;
                            int maxAllowedRight = bounds.right - this.cursorWidth / 2;
                            int leftMost = this.cursors[IDX_P_ONSET].position;
                            int rightMost = this.cursors[IDX_T_END].position;
                            if (leftMost + dx >= maxAllowedLeft && rightMost + dx <= maxAllowedRight) {
                                for (int i = 0; i < this.cursors.length; i++) {
                                    this.cursors[i].position += dx;
                                }
                            }
                        } else {
                            // 单独标点移动
                            this.cursors[this.selectedIndex].position = x;
                        }

                        // 重新绘图
                        Marker activeCursor = this.cursors[this.selectedIndex];
                        int cursorCenterX = activeCursor.position;
                        this.cursorRect.set(cursorCenterX - this.cursorWidth / 2, bounds.top,
                                cursorCenterX + this.cursorWidth / 2, bounds.bottom);

                        // 重新计算 P-R标尺等间期 更新 间期数值
                        recompute();
                    }
                }
            }
        }
    }

    private void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Applies the same limit and group-shift rules as a touch move to an x given directly, without
     * requiring it to lie inside the selection strip.
     */
    private void onDrag(int x) {
        if (hasSelection()) {
            int min = 0;
            int max = 0;
            Marker min2, max2;

            if (this.selectedIndex > 0 && this.selectedIndex < CURSOR_COUNT - 1) {
                // 中间游标
                min2 = this.cursors[this.selectedIndex - 1];
                min = min2.position;
                max2 = this.cursors[this.selectedIndex + 1];
                max = max2.position;
            } else if (this.selectedIndex == 0) {
                // 左起点
                min = bounds.left + this.cursorWidth / 2;
                max2 = this.cursors[this.selectedIndex + 1];
                max = max2.position;
            } else if (this.selectedIndex == CURSOR_COUNT - 1) {
                // 右终点
                min2 = this.cursors[this.selectedIndex - 1];
                min = min2.position;
                max = bounds.right - this.cursorWidth / 2;
            }

            if (x >= min && x <= max) {
                // 检查 移动点在不在 范围内
                if (this.selectedIndex == this.defaultIndex) {
                    // 默认游标 拖动时 全部标点一起前后移动
                    int dx = x - this.cursors[this.defaultIndex].position;
                    int maxAllowedLeft = bounds.left + this.cursorWidth / 2;
                    int maxAllowedRight = bounds.right - this.cursorWidth / 2;
                    int leftMost = this.cursors[IDX_P_ONSET].position;
                    int rightMost = this.cursors[IDX_T_END].position;
                    if (leftMost + dx >= maxAllowedLeft && rightMost + dx <= maxAllowedRight) {
                        for (int i = 0; i < this.cursors.length; i++) {
                            this.cursors[i].position += dx;
                        }
                    }
                } else {
                    // 单独标点移动
                    this.cursors[this.selectedIndex].position = x;
                }

                // 重新绘图
                Marker activeCursor = this.cursors[this.selectedIndex];
                int cursorCenterX = activeCursor.position;
                this.cursorRect.set(cursorCenterX - this.cursorWidth / 2, bounds.top,
                        cursorCenterX + this.cursorWidth / 2, bounds.bottom);

                // 重新计算 P-R标尺等间期 更新 间期数值
                recompute();
            }
        }
    }

    /**
     * Draws every cursor in black, then draws the default cursor again in blue over its black line
     * to mark it.
     */
    private void drawCursors(Canvas canvas) {
        int bottomY = bounds.bottom;
        int topY = bounds.top;
        int i;
        float drawX;
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);

        for (i = 0; i < this.cursors.length; i++) {
            drawX = this.cursors[i].position;
            canvas.drawLine(drawX, topY, drawX, bottomY, this.paint);
        }

        // 突出 默认游标
        drawX = this.cursors[this.defaultIndex].position;
        this.paint.setColor(Color.BLUE);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(drawX, topY, drawX, bottomY, this.paint);
    }

    /**
     * Scales a raw sample difference by the signal interval divided by 1000; with an interval of
     * 5, a difference of 200 gives 1.0.
     */
    private float toMillivolts(int value) {
        return (float) ((double) value * (this.config.signal.interval / 1000.0f));
    }

    /**
     * Nulls the strip, after which contains always returns false and drawSelection draws nothing.
     */
    private void clearSelection() {
        this.cursorRect = null;
        this.selectedIndex = -1;
    }

    /**
     * The gray rectangle uses whatever paint style the previous step left, and drawCursors leaves
     * it as stroke.
     */
    private void drawSelection(Canvas canvas) {
        if (hasSelection()) {
            int color = Color.GRAY ;
            this.paint.setColor(color);
            canvas.drawRect(this.cursorRect, this.paint);
        }

        this.paint.setColor(Color.CYAN);
    }

    private void drawMeasurements(Canvas canvas) {
        // Rows are two amplitude-scale units apart, the first one step below the top, and all are
        // moved by the source's vertical offset.
        final int lineStep = (int)(config.ampScale * 2.0);
        final int startY = bounds.top + lineStep;

        this.paint.setTextSize(30);
        this.paint.setTextAlign(Paint.Align.CENTER);

        final int offsetY = source.getmOffsetY();
        final int topBoundary = offsetY + bounds.top + 10;
        final int bottomBoundary = offsetY + bounds.height();
        // 导联名字
        final String[] leadNames = LeadUtils.EcgLeadMode.getLeadNames(config.signal.ecgType);

        for (int i = 0; i < this.stValues.length; i++)
        {
            int drawY = i * lineStep + startY + offsetY;

            // 超过范围的信号 不显示
            if(drawY+ config.ampScale < 0){continue;}
            if(drawY- config.ampScale > bottomBoundary - topBoundary){continue;}

            String label = leadNames[i] + ": " + "QRS[" + this.qrsValues[i]
                    + "mV],ST[" + this.stValues[i] + "mV]";

            // White text one pixel down and right, then red text on top, gives each label a
            // shadow.
            this.paint.setColor(Color.WHITE);
            canvas.drawText(label, 1 + bounds.left + bounds.width() / 2, 1 + drawY, this.paint);
            this.paint.setColor(COLOR_RED);
            canvas.drawText(label, bounds.left + bounds.width() / 2, drawY, this.paint);
        }

        String summaryInfo = "P" + this.unit + "："
                + this.pWave + "," + "PR" + this.unit + ":"
                + this.prInterval + ",QRS" + this.unit + "：" + this.qrsDuration;

        // The summary of the three intervals is centred on the bottom edge of the bounds, with the
        // same shadow.
        float centerX = bounds.left + bounds.width() / 2;
        this.paint.setColor(Color.WHITE);//白影
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawText(summaryInfo, 1+ centerX, bounds.bottom + 1, this.paint);
        this.paint.setColor(COLOR_RED);
        canvas.drawText(summaryInfo, centerX, bounds.bottom, this.paint);

    }

    /**
     * The text is drawn last, so it lies over both the cursor lines and the strip.
     */
    public final void draw(Canvas canvas) {
        drawCursors(canvas);
        drawSelection(canvas);
        drawMeasurements(canvas);
    }

    // ========== 辅助方法 ==========

    public final boolean hasSelection() {
        // True for indices 0..6; the -1 set initially or by clearSelection means no cursor is
        // selected.
        return selectedIndex >= 0 && selectedIndex < CURSOR_COUNT;
    }

    public final boolean contains(int x, int y) {
        if (this.cursorRect == null) {
            return false;
        }
        return this.cursorRect.contains(x, y);
    }

    /** 重新计算 标尺间期 和 通道电压值 */
    public final void recompute() {
        // 间期计算 P-R间期 QRS持续时间 P波宽度
        this.pWave = Marker.scaledDistance(this.cursors[IDX_P_ONSET],
                this.cursors[IDX_P_PEAK],this.config);
        // P width spans P onset to P peak, PR spans P onset to QRS onset and QRS duration spans
        // QRS onset to QRS end, each converted from pixels by Marker.scaledDistance using the
        // scale.
        this.prInterval = Marker.scaledDistance(this.cursors[IDX_P_ONSET],
                this.cursors[IDX_QRS_ONSET],this.config);
        this.qrsDuration = Marker.scaledDistance(this.cursors[IDX_QRS_ONSET],
                this.cursors[IDX_QRS_END],this.config);
        // 电压计算 QRS对应值 ST对应值
        int Frame = 0;
        int rPeak = 0;
        int qOnset = 0;
        int stEnd = 0;
        int stStart = 0;
        int qrsAmplitude = 0;
        int stAmplitude = 0;
        // For each channel, QRS amplitude is the R peak minus the QRS onset and ST amplitude is
        // the ST cursor minus the QRS end; if either sample is the 5000 marker, the amplitude is
        // 0.
        for (int i = 0 ; i < this.stValues.length ; i++) {
            Frame = i ;
            rPeak = measureAt(this.cursors[IDX_R_PEAK] , Frame);
            qOnset = measureAt(this.cursors[IDX_QRS_ONSET] , Frame);
            stEnd = measureAt(this.cursors[IDX_ST] , Frame);
            stStart = measureAt(this.cursors[IDX_QRS_END] , Frame);
            //  测量到无效点 比较点 无效不参与 结果为0
            qrsAmplitude = (rPeak == 5000 || qOnset == 5000) ? 0 : (rPeak - qOnset);
            stAmplitude = (stEnd == 5000 || stStart == 5000) ? 0 : (stEnd - stStart);
            // Multiplying by 1000, casting to int and dividing back truncates toward zero at three
            // decimals, e.g. 1.23456 becomes 1.234 and -0.0019 becomes -0.001.
            this.qrsValues[i] = (int) ( toMillivolts(qrsAmplitude)*1000 ) / 1000f;
            this.stValues[i] = (int) ( toMillivolts(stAmplitude)*1000 ) / 1000f;
        }
    }

}
