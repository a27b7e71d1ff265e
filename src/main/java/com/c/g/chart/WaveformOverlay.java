/*
 * Holds at most one active helper at a time, either a time ruler or a measurement view, each built
 * on a chart and a rectangle. Drawing reads the ruler's marks, distances, paint and selection
 * rectangle directly, and hands the measurement view to its own draw method. Touch handling moves
 * cursor or mark positions only within the limits set by their neighbours, keeps the selection
 * rectangle centred on the selected line, and asks the helper to recompute its values after each
 * change.
 */
package com.c.g.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.c.c.measure.MeasureSource;
import com.c.c.measure.MeasureView;
import com.c.c.measure.TimeRuler;

/**
 * 波形视图叠加层：统一管理时间标尺(时间轴)与测量窗(测点编辑器)这两个
 * 辅助绘制器。
 *  - draw 负责两者的绘制；
 *  - handleTouch 把触屏事件分发给已激活的测点编辑器和时间标尺；
 *  - showTimeline / showPointEditor 是各自的激活入口，彼此互斥
 *    （激活新的前先 reset 清掉旧的）；
 *  - isActive / reset 供外部查询与整体停用。
 */
public final class WaveformOverlay {
	/** 时间标尺(时间轴)，未激活为 null / timelineActive=false */
	TimeRuler timeline;
	boolean timelineActive = false;

	/** 测量窗(测点编辑器)，未激活为 null / editorActive=false */
	MeasureView pointEditor;
	boolean editorActive = false;

	public WaveformOverlay() {
	}

	/** 将两个辅助绘制器绘制到 canvas 上（标尺在前，编辑器在后） */
	public final void draw(Canvas canvas) {
		/* 时间标尺：数字为相邻两条线之间的时间间隔 */
		final TimeRuler tl = timeline;
		if (tl != null && timelineActive) {
			// Each mark is drawn as a full-height line, and the selection box is drawn after the
			// lines, over them.
			int bottom = tl.bounds.bottom;
			int top = tl.bounds.top;
			for (int k = 0; k < tl.marks.length; k++) {
				float lineX = tl.marks[k].position;
				canvas.drawLine(lineX, top, lineX, bottom, tl.paint);
			}
			if (tl.hasSelection()) {
				tl.paint.setColor(Color.GRAY);
				canvas.drawRect(tl.selectionRect, tl.paint);
			}
			int rowHeight = tl.bounds.height() / 4;
			tl.paint.setTextSize(20.0F);
			tl.paint.setTextAlign(Paint.Align.CENTER);
			tl.paint.setColor(Color.BLACK);
			// distances must have fewer entries than marks, because mark k+1 is read. Label k sits
			// midway in its gap, one quarter-height row below label k-1, e.g. height 200 gives
			// rows of 50 and baselines at top+45, top+95 and so on.
			for (int k = 0; k < tl.distances.length; k++) {
				String text = String.valueOf(tl.distances[k]) + "ms";
				int left = tl.marks[k].position;
				canvas.drawText(text, left + (tl.marks[k + 1].position - tl.marks[k].position) / 2,
						tl.bounds.top + k * rowHeight + 20 + rowHeight / 2, tl.paint);
			}
		}
		/* 测量窗：跟随在下方的独立绘制区域 */
		final MeasureView pe = pointEditor;
		if (pe != null && editorActive) {
			pe.draw(canvas);
		}
	}

	/**
	 * 将触屏事件分发给已激活的辅助绘制器：
	 * 先处理测量窗，再处理时间标尺。
	 */
	public final void handleTouch(MotionEvent event) {
		/* 测量窗触屏：选择/拖动测量线 */
		if (editorActive) {
			final MeasureView pe = pointEditor;
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (!pe.bounds.contains(x, y)) {
				/* 点在测量窗外：回到第 4 条测量线 */
				pe.selectedIndex = 3;
				int markerX = pe.cursors[pe.selectedIndex].position;
				pe.cursorRect.set(markerX - pe.cursorWidth / 2, pe.bounds.top,
						markerX + pe.cursorWidth / 2, pe.bounds.bottom);
			} else {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					// ACTION_DOWN picks a new line only when the touch misses pe.contains. Because
					// the comparison is <=, the later line wins a tie.
					if (!pe.contains(x, y)) {
						/* 选中距离触点最近的测量线 */
						int nearestDistance = pe.bounds.width();
						int nearest = -1;
						for (int k = 0; k < pe.cursors.length; k++) {
							int distance = Math.abs(x - pe.cursors[k].position);
							if (distance <= nearestDistance) {
								nearest = k;
								nearestDistance = distance;
							}
						}
						if (nearest != -1) {
							pe.selectedIndex = nearest;
							int markerX = pe.cursors[pe.selectedIndex].position;
							pe.cursorRect.set(markerX - pe.cursorWidth / 2, pe.bounds.top,
									markerX + pe.cursorWidth / 2, pe.bounds.bottom);
						}
						pe.recompute();
					}
				} else if (action == MotionEvent.ACTION_MOVE && pe.contains(x, y)
						&& pe.hasSelection()) {
					/* 拖动范围限制在相邻两条测量线之间 */
					int minX;
					int maxX;
					if (pe.selectedIndex > 0 && pe.selectedIndex < 6) {
						minX = pe.cursors[pe.selectedIndex - 1].position;
						maxX = pe.cursors[pe.selectedIndex + 1].position;
					} else if (pe.selectedIndex == 0) {
						minX = pe.bounds.left + pe.cursorWidth / 2;
						maxX = pe.cursors[pe.selectedIndex + 1].position;
					} else if (pe.selectedIndex == 6) {
						minX = pe.cursors[pe.selectedIndex - 1].position;
						maxX = pe.bounds.right - pe.cursorWidth / 2;
					} else {
						minX = 0;
						maxX = 0;
					}
					if (x >= minX && x <= maxX) {
						if (pe.selectedIndex == pe.defaultIndex) {
							/* 拖动锚点线时整体平移全部测量线 */
							int offset = x - pe.cursors[pe.defaultIndex].position;
							int leftLimit = pe.bounds.left + pe.cursorWidth / 2;
							int rightLimit = pe.bounds.right - pe.cursorWidth / 2;
							if (pe.cursors[0].position + offset >= leftLimit && pe.cursors[6].position + offset <= rightLimit) {
								for (int k = 0; k < pe.cursors.length; k++) {
									pe.cursors[k].position += offset;
								}
							}
						} else {
							// Any other line moves on its own to the touch x.
							pe.cursors[pe.selectedIndex].position = x;
						}
						int markerX = pe.cursors[pe.selectedIndex].position;
						pe.cursorRect.set(markerX - pe.cursorWidth / 2, pe.bounds.top,
								markerX + pe.cursorWidth / 2, pe.bounds.bottom);
						pe.recompute();
					}
				}
			}
		}
		/* 时间标尺触屏：选择/拖动刻度线 */
		if (timelineActive) {
			final TimeRuler tl = timeline;
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (tl.bounds.contains(x, y)) {
				int action = event.getAction();
				// MOVE drags a mark only while the touch is inside the selection box and a mark is
				// selected.
				if (action != MotionEvent.ACTION_DOWN) {
					if (action == MotionEvent.ACTION_MOVE && tl.isInSelection(x, y) && tl.hasSelection()) {
						/* 拖动范围限制在相邻两条刻度线之间 */
						int minX = 0;
						int maxX;
						// Marks run from index 0 to 4. The outer marks stop 50px from the ruler
						// edges, the same 50px that makes the selection box 100px wide.
						if (tl.selectedIndex > 0 && tl.selectedIndex < 4) {
							minX = tl.marks[tl.selectedIndex - 1].position;
							maxX = tl.marks[tl.selectedIndex + 1].position;
						} else if (tl.selectedIndex == 0) {
							minX = tl.bounds.left + 50;
							maxX = tl.marks[tl.selectedIndex + 1].position;
						} else if (tl.selectedIndex == 4) {
							minX = tl.marks[tl.selectedIndex - 1].position;
							maxX = tl.bounds.right - 50;
						} else {
							maxX = 0;
						}
						if (x >= minX && x <= maxX) {
							tl.marks[tl.selectedIndex].position = x;
							int markerX = tl.marks[tl.selectedIndex].position;
							tl.selectionRect.set(markerX - 50, tl.bounds.top, markerX + 50, tl.bounds.bottom);
							tl.updateDistances();
						}
					}
				} else if (!tl.isInSelection(x, y)) {
					/* 选中距离触点最近的刻度线 */
					int nearestDistance = tl.bounds.width();
					int nearest = -1;
					for (int k = 0; k < tl.marks.length; k++) {
						int distance = Math.abs(x - tl.marks[k].position);
						if (distance <= nearestDistance) {
							nearest = k;
							nearestDistance = distance;
						}
					}
					if (nearest != -1) {
						tl.selectedIndex = nearest;
						int markerX = tl.marks[tl.selectedIndex].position;
						tl.selectionRect.set(markerX - 50, tl.bounds.top, markerX + 50, tl.bounds.bottom);
					}
					// Distances are recomputed even when no mark was close enough to be chosen.
					tl.updateDistances();
				}
			}
		}
	}

	/**
	 * 激活时间标尺(时间轴)。先清掉旧的辅助绘制器，再创建并激活。
	 */
	public final void showTimeline(EcgScale chartView, Rect rect) {
		// reset first drops any measurement view, which keeps the two helpers from being active
		// together.
		reset();
		timeline = new TimeRuler(chartView, rect);
		timelineActive = true;
	}

	/**
	 * 激活测量窗(测点编辑器)。先清掉旧的辅助绘制器，再创建并激活。
	 */
	public final void showPointEditor(EcgScale chartView, Rect rect, MeasureSource source) {
		reset();
		pointEditor = new MeasureView(chartView, rect, source);
		editorActive = true;
	}

	/** 是否有任一辅助绘制器处于激活状态 */
	public final boolean isActive() {
		return timelineActive || editorActive;
	}

	/** 停用并清空两个辅助绘制器 */
	public final void reset() {
		pointEditor = null;
		timeline = null;
		timelineActive = false;
		editorActive = false;
	}
}
