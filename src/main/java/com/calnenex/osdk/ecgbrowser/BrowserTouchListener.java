/*
 * Handles touches on the real-time ECG browser. Events outside browser.getRect() are refused.
 * Events inside it run through the same tap and two-finger zoom rules as
 * GestureHandler.handleTouch, reading and updating the browser's GestureHandler fields and calling
 * its zoomListener. A press in the left or middle third of trackBounds zooms both axes, and a
 * two-finger move zooms one or both axes depending on the fingers' slopes and the change in their
 * span. Events that no zoom consumed go on to the browser's gestureDetector, and every touch
 * inside the browser's rect is reported as handled.
 */
package com.calnenex.osdk.ecgbrowser;

import android.view.MotionEvent;
import android.view.View;

/**
 * 浏览控件 -- 触摸事件处理类
 */
final class BrowserTouchListener implements View.OnTouchListener {
    /**
     * Browser whose rect, gesture state and detector every call reads; set once in the
     * constructor.
     */
    final RealTimeEcgBrowser browser;

    BrowserTouchListener(RealTimeEcgBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Coordinates are truncated to int only for the rect test; the gesture steps below read
        // the float positions from the event again.
        int x = (int) event.getX(), y = (int) event.getY();

        if (browser.getRect().contains(x, y)) {
            // 只在浏览控件区域触摸才有效

            RealTimeEcgBrowser.syncTrackBounds(browser);
            // The last pointer positions, lastZoomTime and the enabled flag persist on this
            // handler between events, so each MOVE is compared with what the previous event
            // stored.
            GestureHandler gestureHandler = browser.gestureHandler;

            boolean consumed = false;
            switch (event.getActionMasked()) {
                // Stores the first pointer so the following MOVE events have a start point; a
                // press inside trackBounds is taken by the tap zoom and not forwarded.
                case MotionEvent.ACTION_DOWN: {
                    consumed = false;

                    gestureHandler.lastX0 = event.getX(0);
                    gestureHandler.lastY0 = event.getY(0);

                    if (gestureHandler.enabled &&
                            gestureHandler.trackBounds.contains(gestureHandler.lastX0,
                                    gestureHandler.lastY0)) {
                        consumed = true;

                        // Tap zones, e.g. left 0 and width 300: x 50 lies in the left third and
                        // zooms in, x 150 zooms out, and x 250 calls nothing yet still counts as
                        // consumed.
                        if (gestureHandler.lastX0 < gestureHandler.trackBounds.left +
                                gestureHandler.trackBounds.width() / 3)
                            gestureHandler.zoomListener.zoomInXy();
                        else if (gestureHandler.lastX0 < gestureHandler.trackBounds.left +
                                gestureHandler.trackBounds.width() * 2 / 3)
                            gestureHandler.zoomListener.zoomOutXy();
                    }

                    break;
                }
                // The masked action has no pointer index bits, so ACTION_POINTER_UP matches here
                // whichever pointer lifts.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    consumed = false;

                    // Zero rather than STATE_NONE keeps the next MOVE from being skipped, since
                    // only negative last coordinates stop it.
                    gestureHandler.lastX0 = 0;
                    gestureHandler.lastY0 = 0;
                    gestureHandler.lastX1 = 0;
                    gestureHandler.lastY1 = 0;

                    // 第一触摸点抬起时将其坐标标记为无效
                    if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                        // The unmasked action equals ACTION_POINTER_UP only when the lifted
                        // pointer has index 0; other pointer lifts and ACTION_UP keep the zeros.
                        gestureHandler.lastX0 = GestureHandler.STATE_NONE;
                        gestureHandler.lastY0 = GestureHandler.STATE_NONE;
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    consumed = false;

                    // Both last coordinates negative means no valid first pointer, e.g. after its
                    // lift set them to STATE_NONE, so the move is not evaluated and is only
                    // forwarded.
                    if (gestureHandler.lastX0 < 0 && gestureHandler.lastY0 < 0) {
                        consumed = false;
                        break;
                    }

                    float x0 = event.getX(0), y0 = event.getY(0), x1, y1;
                    if (event.getPointerCount() > 1) {
                        // A zoom is tried only when a second-pointer position is already stored;
                        // otherwise the else branch records one so the next move has something to
                        // compare with.
                        if ((gestureHandler.lastX1 >= 0 || gestureHandler.lastY1 >= 0) &&
                                gestureHandler.enabled) {
                            // Within 300 ms of the last zoom the move is neither evaluated nor
                            // stored, so the stored positions stay where they were.
                            if (System.currentTimeMillis() - gestureHandler.lastZoomTime < 300) {
                                consumed = false;
                                break;
                            }
                            x1 = event.getX(1);
                            y1 = event.getY(1);

                            // Current finger spans per axis against the spans between the stored
                            // positions; their ratio is the zoom measure.
                            float xSpan = Math.abs(x0 - x1), ySpan = Math.abs(y0 - y1);
                            float xSpanLast = Math.abs(gestureHandler.lastX0 - gestureHandler.lastX1);
                            float ySpanLast = Math.abs(gestureHandler.lastY0 - gestureHandler.lastY1);

                            // Slope of each finger's own movement. A finger with no horizontal
                            // movement gives Infinity and counts as vertical. A finger that did
                            // not move at all gives NaN, which no branch below accepts.
                            float slope0 = Math.abs(y0 - gestureHandler.lastY0) / Math.abs(x0 - gestureHandler.lastX0);
                            float slope1 = Math.abs(y1 - gestureHandler.lastY1) / Math.abs(x1 - gestureHandler.lastX1);

                            float span;
                            // Both slopes at most 0.577 (about 30 degrees or flatter) counts as
                            // horizontal, both at least 1.732 as vertical, and both strictly
                            // between as diagonal. Mixed directions zoom nothing.
                            if (slope0 <= 0.577 && slope1 <= 0.577) {
                                span = xSpan / xSpanLast;
                                // Only ratios strictly between 0.909 and 1.1 count. For example,
                                // span 210 against 200 gives 1.05 and zooms out on X, and 190
                                // gives 0.95 and zooms in. Span 250 gives 1.25 and is ignored, and
                                // exactly 1 also zooms nothing.
                                if (span > 0.909 && span < 1.1) {
                                    if (span > 1) {
                                        gestureHandler.zoomListener.zoomOutX();
                                        gestureHandler.lastZoomTime = System.currentTimeMillis();
                                        consumed = true;
                                        break;
                                    }
                                    else if (span < 1) {
                                        gestureHandler.zoomListener.zoomInX();
                                        gestureHandler.lastZoomTime = System.currentTimeMillis();
                                        consumed = true;
                                        break;
                                    }
                                }
                            }
                            else if (slope0 >= 1.732 && slope1 >= 1.732) {
                                span = ySpan / ySpanLast;
                                if (span > 0.909 && span < 1.1) {
                                    if (span > 1) {
                                        gestureHandler.zoomListener.zoomOutY();
                                        gestureHandler.lastZoomTime = System.currentTimeMillis();
                                        consumed = true;
                                        break;
                                    }
                                    else if (span < 1) {
                                        gestureHandler.zoomListener.zoomInY();
                                        gestureHandler.lastZoomTime = System.currentTimeMillis();
                                        consumed = true;
                                        break;
                                    }
                                }
                            }
                            else if (slope0 > 0.577 && slope0 < 1.732 && slope1 > 0.577 && slope1 < 1.732) {
                                if (Math.abs(x0 - gestureHandler.lastX0) >= Math.abs(y0 - gestureHandler.lastY0))
                                    span = xSpan / xSpanLast;
                                else
                                    span = ySpan / ySpanLast;
                                if (span > 0.909 && span < 1.1) {
                                    if (span > 1) {
                                        gestureHandler.zoomListener.zoomOutXy();
                                        gestureHandler.lastZoomTime = System.currentTimeMillis();
                                        consumed = true;
                                        break;
                                    }
                                    else if (span < 1) {
                                        gestureHandler.zoomListener.zoomInXy();
                                        gestureHandler.lastZoomTime = System.currentTimeMillis();
                                        consumed = true;
                                        break;
                                    }
                                }
                            }

                            // Reached only when no zoom fired. After a zoom, the break skips this
                            // and the first-pointer update, so the next comparison after the pause
                            // uses the positions from before the zoom.
                            gestureHandler.lastX1 = x1;
                            gestureHandler.lastY1 = y1;
                        } else {
                            gestureHandler.lastX1 = event.getX(1);
                            gestureHandler.lastY1 = event.getY(1);
                        }
                    }

                    // Updated on each move that gets this far, single-pointer moves included, so
                    // the next slopes measure from the latest stored position.
                    gestureHandler.lastX0 = x0;
                    gestureHandler.lastY0 = y0;
                    break;
                }
            }

            // Any event no zoom took still reaches the scroll detector, so it sees the press, move
            // and lift events that were not used for zooming.
            if (!consumed) {
                // 将触摸信息传递给滑动支持类
                browser.gestureDetector.onTouchEvent(event);
            }

            // True even when the detector ignored the event, so the view keeps receiving the rest
            // of the gesture.
            return true;
        }
        else
            return false;
    }
}
