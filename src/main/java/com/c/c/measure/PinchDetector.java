/*
 * Recognises zoom gestures from raw MotionEvents and reports them through the listener's zoom
 * methods. During a two-finger move it compares the fingers' current spacing with their spacing at
 * the previous move. It chooses the horizontal, vertical or combined call from the slope each
 * finger travelled, and fires only for ratios strictly between 0.909 and 1.1, at most once per
 * TAP_WINDOW_MS. A single press inside hitRect acts as a tap zoom button. lastX/lastY hold the
 * first finger's previous point and prevX/prevY the second's.
 */
package com.c.c.measure;

import android.graphics.RectF;
import android.view.MotionEvent;

public final class PinchDetector {

    static final int NO_POINTER = -1;
    static final int POINTER_TWO = -2;
    static final int POINTER_THREE = -3;

    static final int ACTION_DOWN = 0;
    static final int ACTION_UP_CODE = 1;
    static final int ACTION_MOVE = 2;
    static final int ACTION_CANCEL = 3;

    static final int UNSET = -1;
    public ZoomListener listener; //定义用户传入listener实体


    //第一、第二个触点上一次的坐标
    private float lastX            = UNSET;
    private float lastY            = UNSET;
    private float prevX            = UNSET;
    private float prevY            = UNSET;

    //上次触发缩放回调的时间
    long lastEventTime;

    private RectF hitRect;

    //是否响应缩放手势与点击区域
    boolean enabled;



    final static long TAP_WINDOW_MS = 300;  //两次缩放回调的最小间隔
    final static long LONG_WINDOW_MS = 900;


    public PinchDetector() {
        hitRect = new RectF();
        enabled = true;
        lastEventTime = 0;
    }


    /**
     * 设置缩放回调
     */
    private void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    /**
     * 手指松开事件码
     */
    private static boolean isActionUp(int maction) {
        return maction == ACTION_UP_CODE;
    }

    /**
     * 返回当前手指触摸坐标点是否为某种未定义值
     */
    private static boolean isUnset(int lay) {
        return lay == UNSET;
    }


    public boolean onTouchEvent(MotionEvent obtain) {

        int current = obtain.getAction();
        if(current == ACTION_MOVE){
            // Negative stored coordinates mean no press has been seen since creation or since
            // pointer 0 lifted (action 6), so the move is ignored; a full up stores 0 instead and
            // leaves moves active.
            if (lastX < 0 && lastY < 0) {
                return false;
            }
            float px = obtain.getX(0);
            float py = obtain.getY(0);
            // The second finger's previous point must be known before any comparison; the first
            // two-finger move only records it in the else branch below.
            if(obtain.getPointerCount() > 1 && (prevX >= 0 || prevY >= 0) && enabled) {
                if (System.currentTimeMillis() - lastEventTime < TAP_WINDOW_MS) {
                    return false;
                }
                float dpx = obtain.getX(1);
                float dpy = obtain.getY(1);
                float dx = Math.abs(px - dpx);
                float dy = Math.abs(py - dpy);
                float predx = Math.abs(lastX-prevX);
                float predy = Math.abs(lastY-prevY);
                float retry_dotx = dx/predx;
                float retry_doty = dy/predy;
                // Each slope is the finger's own vertical over horizontal movement since the last
                // move; a zero horizontal movement gives Infinity and counts as vertical, while no
                // movement at all gives NaN, which matches no branch.
                float kpre = Math.abs(py-lastY)/Math.abs(px-lastX);
                float kcurrent = Math.abs(dpy-prevY)/Math.abs(dpx-prevX);
                if (kpre <= 0.577 && kcurrent <= 0.577){
                    float retry_doth = dx;
                    float predh = predx;
                    // Example: a previous horizontal spacing of 200 px that is now 210 px gives
                    // 1.05, so zoomInX; 250 px gives 1.25, outside the band, so nothing fires and
                    // the stored points move on.
                    float probe = retry_doth/predh;
                    double checkmin = 0.909;
                    double checkmax = 1.1;
                    double checkuprange = probe;
                    if(checkuprange > checkmin && checkuprange < checkmax) {
                        if (probe > 1.0f) {
                            listener.zoomInX();
                            lastEventTime = System.currentTimeMillis();
                            return true;
                        } else if (probe < 1.0f) {
                            listener.zoomOutX();
                            lastEventTime = System.currentTimeMillis();
                            return true;
                        }
                    }
                }else if(kpre >=1.732 && kcurrent >= 1.732 ) {
                    float probe = retry_doty;
                    double checkmin = 0.909;
                    double checkmax = 1.1;
                    double checkuprange = probe;
                    if(checkuprange > checkmin && checkuprange < checkmax) {
                        if (probe > 1.0f) {
                            listener.zoomInY();
                            lastEventTime = System.currentTimeMillis();
                            return true;
                        } else if (probe < 1.0f) {
                            listener.zoomOutY();
                            lastEventTime = System.currentTimeMillis();
                            return true;
                        }
                    }
                }else if(kpre > 0.577 && kpre < 1.732 && kcurrent > 0.577 && kcurrent < 1.732){
                    float probe;
                    float retry;
                    // A diagonal move uses the spacing ratio on the axis along which the first
                    // finger moved further.
                    if (Math.abs(px - lastX) >= Math.abs(py - lastY) ) {
                        retry = retry_dotx;
                    } else  {
                        retry = retry_doty;
                    }
                    probe = retry;
                    double checkmin = 0.909;
                    double checkmax = 1.1;
                    double checkuprange = probe;
                    if(checkuprange > checkmin && checkuprange < checkmax) {
                        if (probe > 1.0f) {
                            listener.zoomIn();
                            lastEventTime = System.currentTimeMillis();
                            return true;
                        } else if (probe < 1.0f) {
                            listener.zoomOut();
                            lastEventTime = System.currentTimeMillis();
                            return true;
                        }
                    }
                }
                // Reached only when no zoom fired; after a zoom the method returns before this
                // point, so the stored points keep the pre-zoom baseline for the next comparison.
                prevX = dpx;
                prevY = dpy;
            } else if (obtain.getPointerCount() > 1 && enabled) {
                prevX = obtain.getX(1);
                prevY = obtain.getY(1);
            }
            lastX = px;
            lastY = py;
        } else if(current == ACTION_DOWN) {
            lastX = obtain.getX(0);
            lastY = obtain.getY(0);
            // An empty RectF contains no point, so while hitRect keeps its initial empty bounds no
            // tap zoom fires.
            if (enabled && hitRect.contains(lastX, lastY)) {
                float thirdWidth = hitRect.width() / 3.0f;
                // The left third zooms out, the middle third zooms in, and the right third calls
                // nothing but still consumes the event.
                if (lastX < hitRect.left + thirdWidth) {
                    listener.zoomOut();
                } else if (lastX < hitRect.left + hitRect.width() * 2.0f / 3.0f) {
                    listener.zoomIn();
                }
                return true;
            }
        } else if (isActionUp(current) || current == 6) {
            //清空当前手势
            lastX = 0;
            lastY = 0;
            prevX = UNSET;
            prevY = UNSET;
            // 6 is MotionEvent.ACTION_POINTER_UP; getAction keeps the pointer index bits, so this
            // matches only when pointer index 0 lifts, and first-finger moves are then blocked
            // until the next ACTION_DOWN.
            if (current==6) {
                lastX = UNSET;
                lastY = UNSET;
            }
        }
        return false;
    }
}
