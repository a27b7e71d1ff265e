/*
 * Holds the browser's zoom-gesture state and the rules that turn touches into ZoomListener calls.
 * A press in trackBounds zooms both axes according to which third it lands in. A two-finger move
 * zooms X, Y or both when both fingers move in the same direction class and their span changes by
 * less than about ten percent. The last two pointer positions and lastZoomTime carry over between
 * events, and BrowserTouchListener reads and writes these same fields while applying the same
 * rules.
 */
package com.calnenex.osdk.ecgbrowser;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 缩放手势响应类 <p/> 用于处理在控件上的双指缩放和区域点击缩放操作
 */
public final class GestureHandler {
	// 手势响应状态定义常量
	static final int STATE_NONE = -1;
	static final int STATE_IDLE = 0;
	static final int STATE_DRAG = 1;
	static final int STATE_ZOOM = 2;
	static final int STATE_TAP = 3;

	// 触摸点状态定义常量
	static final int POINTER_NONE = -1;
	static final int POINTER_LIFTED = -2;
	static final int POINTER_RESET = -3;

	// 缩放手势平复时间
	static final long GESTURE_DEBOUNCE_MS = 300;

	// 手势超时时间
	static final long TAP_TIMEOUT_MS = 900;

	/**
	 * Must be set before a press lands in trackBounds or a qualifying pinch occurs, since both
	 * call it directly.
	 */
	ZoomListener zoomListener; 	/* 缩放监听器 */
	/**
	 * A negative lastX0 together with a negative lastY0 makes MOVE events be ignored until the
	 * next press stores a position.
	 */
	float lastX0; 				/* 上一次触摸点 0 的水平坐标 */
	float lastY0; 				/* 上一次触摸点 0 的垂直坐标 */
	/**
	 * While the second-pointer coordinates are both negative, the next two-pointer move only
	 * records a position instead of zooming.
	 */
	float lastX1; 				/* 上一次触摸点 1 的水平坐标 */
	float lastY1; 				/* 上一次触摸点 1 的垂直坐标 */
	/**
	 * Zero lets the first pinch zoom at once; afterwards, moves within GESTURE_DEBOUNCE_MS of a
	 * zoom are skipped.
	 */
	long lastZoomTime; 			/* 上一次执行缩放操作的时间戳 */
    /** 点击缩放响应区域 */
	RectF trackBounds;
	boolean enabled;			/* 是否启用缩放手势 */

	public GestureHandler() {
		this.init();
	}

    /** 初始化 */
	private void init() {
		// STATE_NONE (-1) doubles as the no-position coordinate, which the negative tests in
		// handleTouch rely on.
		lastX0 = lastY0 = lastX1 = lastY1 = STATE_NONE;
		lastZoomTime = 0;
		trackBounds = new RectF();
		enabled = true;
	}

    /**
     * 执行触摸事件响应
     *
     * @param event 触摸点事件
     */
	private boolean handleTouch(MotionEvent event) {
		float x0, y0, x1, y1;

		boolean consumed = false;

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE: {
				// 手势移动
				consumed = false;
				if (lastX0 < 0 && lastY0 < 0)
					break;

				x0 = event.getX(0);
				y0 = event.getY(0);

				if (event.getPointerCount() > 1) {
					// 超过一个触摸点
					if ((lastX1 >= 0 || lastY1 >= 0) && enabled) {
						// 第二触摸点已有上一次坐标且缩放手势已启用

						if (System.currentTimeMillis() - lastZoomTime < GESTURE_DEBOUNCE_MS) {
							// 如果距离上一次缩放手势的间隔小于缓冲时间,不执行缩放操作
							break;
						}

						// 只有两触摸点跨距的变化比例在 0.909 与 1.1 之间时才执行缩放回调

						x1 = event.getX(1);
						y1 = event.getY(1);

						// 两触摸点的维度跨距
						float dx0 = Math.abs(x0 - x1), dy0 = Math.abs(y0 - y1);

						// 上次缩放后触摸点的跨距
						float lastDx = Math.abs(lastX0 - lastX1), lastDy = Math.abs(lastY0 - lastY1);

						// 当前两个触摸点的各自位移向量斜率
						float slope0 = Math.abs(y0 - lastY0) / Math.abs(x0 - lastX0), slope1 = Math.abs(y1 - lastY1) / Math.abs(x1 - lastX1);

						float delta;
						// Horizontal example: fingers 300 px apart against 280 stored gives about
						// 1.07 and calls zoomOutX. 260 against 280 gives about 0.93 and calls
						// zoomInX. A jump to 350 gives 1.25 and calls nothing.
						if (slope0 <= 0.577 &&  slope1 <= 0.577) {
							// 水平缩放条件

							delta = dx0 / lastDx;
							if (delta > 0.909 && delta < 1.1) {
								if (delta > 1) {
									// 横向缩小
									zoomListener.zoomOutX();
                                    lastZoomTime = System.currentTimeMillis();
                                    consumed = true;
                                    break;
								} else if (delta < 1) {
									// 横向放大
									zoomListener.zoomInX();
                                    lastZoomTime = System.currentTimeMillis();
                                    consumed = true;
                                    break;
								}
							}
						} else if (slope0 >= 1.732 && slope1 >= 1.732) {
                            // 垂直缩放条件

							delta = dy0 / lastDy;
							if (delta > 0.909 && delta < 1.1) {
								if (delta > 1) {
									// 纵向缩小
									zoomListener.zoomOutY();
									lastZoomTime = System.currentTimeMillis();
									consumed = true;
									break;
								} else if (delta < 1) {
									// 纵向放大
									zoomListener.zoomInY();
									lastZoomTime = System.currentTimeMillis();
									consumed = true;
									break;
								}
							}
						} else if (slope0 > 0.577 && slope0 < 1.732 && slope1 > 0.577 && slope1 < 1.732) {
							// 任意维度缩放条件

						    if (Math.abs(x0 - lastX0) >= Math.abs(y0 - lastY0))
						        delta = dx0 / lastDx;
						    else
						        delta = dy0 / lastDy;

							if (delta > 0.909 && delta < 1.1) {
								if (delta > 1) {
									// 同时缩小
									zoomListener.zoomOutXy();
									lastZoomTime = System.currentTimeMillis();
									consumed = true;
									break;
								} else if (delta < 1) {
									// 同时放大
									zoomListener.zoomInXy();
									lastZoomTime = System.currentTimeMillis();
									consumed = true;
									break;
								}
							}
						}

						// Stored only when no zoom fired. A zoom breaks out before this and before
						// the first-pointer update, leaving the pre-zoom positions for the next
						// comparison.
						lastX1 = x1;
						lastY1 = y1;
					} else {
						lastX1 = event.getX(1);
						lastY1 = event.getY(1);
					}
				}

                lastX0 = x0;
				lastY0 = y0;

				break;
			}
			// ACTION_POINTER_UP matches for any pointer index, because the switch uses the masked
			// action without the pointer index bits.
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP: {
				// 手势松开

				consumed = false;
				// Zeroed rather than set to STATE_NONE, so a following MOVE is still evaluated.
				// getAction() keeps the pointer index bits, so the check below matches only when
				// pointer 0 lifts.
				lastX0 = 0;
				lastY0 = 0;
				lastX1 = 0;
				lastY1 = 0;

				// 第一触摸点抬起时将其坐标标记为无效
				if (event.getAction() == MotionEvent.ACTION_POINTER_UP)
					lastX0 = lastY0 = STATE_NONE;

				break;
			}
			case MotionEvent.ACTION_DOWN: {		/* 第一触摸点触摸事件 */
				// 手势按下

				consumed = false;

				lastX0 = event.getX(0);
				lastY0 = event.getY(0);

				// Tap zones, e.g. trackBounds from 100 to 400: x 150 zooms in, x 250 zooms out,
				// and x 350 calls nothing yet is still consumed.
				if (enabled && trackBounds.contains(lastX0, lastY0)) {
					consumed = true;

					if (lastX0 < trackBounds.left + trackBounds.width() / 3)
						zoomListener.zoomInXy();
					else if (lastX0 < trackBounds.left +
                            trackBounds.width() * 2 / 3)
						zoomListener.zoomOutXy();
				}
			}
		}

		// True only when a tap in trackBounds or a zoom callback took the event; all other events
		// return false.
		return consumed;
	}

    /** 设置缩放监听器 */
    private void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * 判断触摸是否无效
     *
     * @param state 追踪触摸的状态
     * @return 触摸是否无效
     */
    private static boolean isInvalidPointer(int state) {
        // Only POINTER_NONE counts; POINTER_LIFTED and POINTER_RESET are not treated as invalid.
        return state == POINTER_NONE;
    }

    /**
     * 判断手势是否处于拖动状态
     *
     * @param state 手势状态
     * @return 手势是否处于拖动状态
     */
    private static boolean isDragState(int state) {
        return state == STATE_DRAG;
    }
}
