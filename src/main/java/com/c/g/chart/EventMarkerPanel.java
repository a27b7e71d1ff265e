/*
 * Lays out and paints a two-sided event navigation panel: a 20px title strip with a label and a
 * red triangle, and below it a filled chart area whose left and right sixths hold arrow triangles
 * with three rows of text beside each. setBounds splits the outer rectangle into the title and
 * chart areas, and configure stores the total count. setLeftSeries and setRightSeries store each
 * side's series and index, then rebuild that side's bottom "index+1/total" label from the current
 * count, so configure must be called first for that label to appear. hitTest reports which present
 * side a touch lands on.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.dallatec.collector.TriangleDrawer;

/**
 * 事件标记面板：绘制“打标事件”标题以及左右两侧的事件导航区域。
 */
public final class EventMarkerPanel {
    /** 无/方向常量：与 hitTest(MotionEvent) 的返回值对应；SIDE_NONE 同时表示“未命中”。 */
    public static final int SIDE_NONE = -1;
    public static final int SIDE_LEFT = 1;
    public static final int SIDE_RIGHT = 2;

    /**
     * Only whether each series is null is checked here; a non-null series enables both the drawing
     * and the hit test of its side.
     */
    MarkEvent leftSeries = null;
    MarkEvent rightSeries = null;
    Rect bounds = null;
    Rect chartArea = null;
    int sampleCount = 0;
    long fileStartTime;
    /**
     * -1 means a side has no index; the label builders and leftTimeText/rightTimeText all return
     * null for it.
     */
    long leftStartTime = -1L;
    long rightStartTime = -1L;
    Paint paint = new Paint();
    String leftBottomLabel = null;
    String rightBottomLabel = null;
    Rect titleArea = null;
    String leftTopLabel = null;
    String leftMidLabel = null;
    Rect auxArea = null;
    Rect spareArea = null;
    float sampleRate = 1.0F;
    String rightTopLabel = null;
    String rightMidLabel = null;

    private MarkEvent getLeftSeries() {
        return this.leftSeries;
    }

    private void drawPanels(Canvas canvas) {
        if (this.titleArea != null) {
            // The title triangle is a square as wide as the strip is tall, and the text starts
            // right after it, e.g. a 20px strip puts the text 20px in from the left edge with its
            // baseline on the bottom edge.
            int triWidth2 = this.titleArea.height();

            paint.reset();
            paint.setTextSize(this.titleArea.height());
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.WHITE);
            canvas.drawText("打标事件", this.titleArea.left + triWidth2, this.titleArea.bottom, paint);
            TriangleDrawer.drawRedTriangle(canvas, this.titleArea.left, this.titleArea.top,
                    this.titleArea.left + triWidth2, this.titleArea.bottom, paint);
        }

        if (this.chartArea == null) {
            return;
        }

        // The reset drops the white used for the title, so the background is filled with Paint's
        // default colour, black.
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(this.chartArea, paint);

        int chartWidth = this.chartArea.width();
        int chartHeight = this.chartArea.height();
        // The chart is cut into sixths across and thirds down, e.g. 600x90 gives 100px arrow
        // columns and a middle row from top+30 to top+60.
        int chartWidth2 = chartWidth / 6;
        int chartHeight2 = chartHeight / 3;
        int rowTop = this.chartArea.top + chartHeight2;
        int rowBottom = rowTop + chartHeight2;
        // Half the width minus a sixth, halved again below, is the offset of each text column from
        // the centre: for width 600, 300-100=200, so the left text sits at centerX-100 and the
        // right text at centerX+100.
        int chartWidth4 = chartWidth / 2 - chartWidth2;
        int chartHeight3 = this.chartArea.centerX();

        // Until configure has given a positive count, only the background is drawn.
        if (this.sampleCount > 0) {
            if (this.leftSeries != null) {
                TriangleDrawer.drawTriangle(canvas, 0, this.chartArea.left,
                        rowTop, this.chartArea.left + chartWidth2,
                        rowBottom, Color.WHITE, paint);
                // From here on chartWidth holds the x of the left text column, because the width
                // itself is no longer needed.
                chartWidth = chartHeight3 - (chartWidth4 / 2);

                paint.reset();
                // The text is two thirds of a row tall, and its baselines sit at the bottom of
                // each of the three rows, so the three labels stack one per row.
                paint.setTextSize((chartHeight2 * 2) / 3);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.WHITE);
                canvas.drawText(this.leftTopLabel, chartWidth, rowTop, paint);
                canvas.drawText(this.leftMidLabel, chartWidth, rowBottom, paint);
                canvas.drawText(this.leftBottomLabel, chartWidth, this.chartArea.bottom, paint);
            }

            if (this.rightSeries != null) {
                TriangleDrawer.drawTriangle(canvas, 2, this.chartArea.right - chartWidth2,
                        rowTop, this.chartArea.right, rowBottom, Color.WHITE, paint);
                chartWidth = (chartWidth4 / 2) + chartHeight3;

                paint.reset();
                paint.setTextSize((chartHeight2 * 2) / 3);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.WHITE);
                canvas.drawText(this.rightTopLabel, chartWidth, rowTop, paint);
                canvas.drawText(this.rightMidLabel, chartWidth, rowBottom, paint);
                canvas.drawText(this.rightBottomLabel, chartWidth, this.chartArea.bottom, paint);
            }
        }
    }

	/** @return 右侧曲线，无右侧曲线时为null。 */
	private MarkEvent getRightSeries() {
		return this.rightSeries;
	}

	/**
	 * 只绘制标题区域（“打标事件”文字与红色三角形）。
	 */
	private void drawTitle(Canvas canvas) {
		if (this.titleArea == null) {
			return;
		}

		int height = this.titleArea.height();

		paint.reset();
		paint.setTextSize(this.titleArea.height());
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(Color.WHITE);
		canvas.drawText("打标事件", this.titleArea.left + height, this.titleArea.bottom, paint);
		TriangleDrawer.drawRedTriangle(canvas, this.titleArea.left, this.titleArea.top, this.titleArea.left
				+ height, this.titleArea.bottom, paint);
	}

	/**
	 * 左侧序号文本：“序号+1/总数”，无数据时为 null。
	 */
	private String leftTimeText() {
		// This follows the same rule setLeftSeries uses for leftBottomLabel: index 4 with 10
		// samples gives "5/10".
		if (0 == this.sampleCount || -1 == leftStartTime) {
			return null;
		} else {
			return "" + (this.leftStartTime + 1) + "/"  + this.sampleCount;
		}
	}

	/**
	 * 右侧序号文本：“序号+1/总数”，无数据时为 null。
	 */
	private String rightTimeText() {
		if (0 == this.sampleCount || -1 == this.rightStartTime) {
			return null;
		} else {
			return "" + (this.rightStartTime + 1) + "/" + this.sampleCount;
		}
	}

	/**
	 * 判断击中事件，返回 SIDE_NONE（未命中） / SIDE_LEFT / SIDE_RIGHT。
	 *
	 * 若命中左半边且存在左侧曲线返回 SIDE_LEFT；否则若命中
	 * 右半边且存在右侧曲线返回 SIDE_RIGHT；中心线上或不满足时返回 SIDE_NONE。
	 */
	public final int hitTest(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		// chartArea must already have been set by setBounds with a non-null rect. An x exactly on
		// centerX matches neither branch.
		if (this.chartArea.contains(x, y)) {
			if (x < this.chartArea.centerX() && this.leftSeries != null) {
				return SIDE_LEFT;
			} else if (x > this.chartArea.centerX() && this.rightSeries != null) {
				return SIDE_RIGHT;
			}
		}

		return SIDE_NONE;
	}

	/**
	 * 配置面板参数：设置总数、文件起始时间与采样率。
	 *
	 * @param sampleCount 总数，对应 sampleCount
	 * @param startTime 文件起始时间，对应 fileStartTime
	 * @param sampleRate 采样率，对应 sampleRate
	 */
	public final void configure(int sampleCount, long startTime, float sampleRate) {
		// This only stores the values; bottom labels already built are not rebuilt, so call
		// setLeftSeries/setRightSeries again after changing the count.
		this.sampleCount = sampleCount;
		this.fileStartTime = startTime;
		this.sampleRate = sampleRate;
	}

	/**
	 * 设置整个面板的绘制区域。
	 *
	 * @param bounds 外部给出的总边界，对应 bounds 字段
	 *   - 若为 null：表示不显示面板，同时清空 chartArea/titleArea
	 *
	 * 计算规则：
	 *   - titleArea：顶部 20px 高度条，用于显示标题
	 *   - chartArea：位于标题区下方，到底部
	 */
	public final void setBounds(Rect bounds) {
		this.bounds = bounds;

		if (null == bounds) {
			this.chartArea = null;
			this.titleArea = null;
		} else {
			// Both areas span the full width. A bounds shorter than 20px leaves chartArea with a
			// negative height.
			this.titleArea = new Rect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.top + 20);
			this.chartArea = new Rect(this.bounds.left, this.bounds.top + 20, this.bounds.right, this.bounds.bottom);
		}
	}

	/**
	 * 设置右侧通道/组的信息。
	 *
	 * @param series 右侧组对象，对应 rightSeries；传 null 表示不显示右侧
	 * @param startTime 右侧序号，对应 rightStartTime
	 */
	public final void setRightSeries(MarkEvent series, int startTime) {
		// Clearing a side also resets its index to -1, so the check below sets its bottom label to
		// null.
		if (null == series) {
			this.rightSeries = null;
			this.rightStartTime = -1;
			this.rightTopLabel = null;
			this.rightMidLabel = null;
		} else {
			this.rightSeries = series;
			this.rightStartTime = startTime;
		}

		// The label is rebuilt on every call from the current sampleCount, e.g. startTime 0 with
		// 12 samples gives "1/12".
		if (0 == this.sampleCount || -1 == this.rightStartTime) {
			this.rightBottomLabel = null;
		} else {
			this.rightBottomLabel = "" + (this.rightStartTime + 1) + "/" + this.sampleCount;
		}
	}

	/**
	 * 设置左侧通道/组的信息。
	 *
	 * @param series 左侧组对象，对应 leftSeries；传 null 表示不显示左侧
	 * @param startTime 左侧序号，对应 leftStartTime
	 */
	public final void setLeftSeries(MarkEvent series, long startTime) {
		if (null == series) {
			this.leftSeries = null;
			this.leftStartTime = -1;

			this.leftTopLabel = null;
			this.leftMidLabel = null;
		} else {
			this.leftSeries = series;
			this.leftStartTime = startTime;
		}

		if (0 == this.sampleCount || -1 == this.leftStartTime) {
			this.leftBottomLabel = null;
		} else {
			this.leftBottomLabel = "" + (this.leftStartTime + 1) + "/" + this.sampleCount;
		}
	}
}
