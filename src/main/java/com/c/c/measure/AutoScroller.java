/*
 * Turns horizontal scroll deltas into an auto-scroll state machine. onScroll moves mode from idle
 * to forward to reverse on scrolls in the same direction less than a second apart, and a change of
 * direction or a longer gap sends it back through stop(). Once in reverse, which startScroll can
 * also force, each outside call to tick asks the callback for a speed and hands back a time-scaled
 * signed displacement. stop() clears mode, elapsed and lastTime together.
 */
package com.c.c.measure;

import android.util.Log;

/**
 * 根据滚动手势规划自动滚动模式与速度
 * AutoScroller 有三种模式 静置模式/快进模式/反向模式,开始时默认为静置模式
 * 反向模式下由 tick 按回调给出的速度与当前方向自动滚动
 */

public final class AutoScroller {


    public static final int DIR_NONE = 0;
    public static final int DIR_LEFT = 1;
    public static final int DIR_RIGHT = 2;
    public static final int DIR_UP = 3;
    public static final int DIR_DOWN = 4;

    /**
     * Holds MODE_IDLE, MODE_FORWARD or MODE_REVERSE; tick produces movement only while it equals
     * MODE_REVERSE.
     */
    private int mode;    // idle, forward, reverse.

    //上一次滚动时的系统时间值
    private long lastTime;

    //默认0 向量方向,左正右负
    private int direction;
    //上一次 tick 时的系统时间值
    long elapsed;

    private ScrollCallback callback;

    public interface ScrollCallback {
        float getSpeed();
        void onScroll(float dx);
        void onScrollStart();
        void onScrollEnd();
        void onScrollStop();
    }

    public AutoScroller(ScrollCallback callback) {
        mode = MODE_IDLE;
        lastTime = 0;
        direction = DIR_NONE;
        elapsed = 0;

        this.callback = callback;
    }


    private void setDirection(int to) {
        synchronized (this) {
            direction = to;
        }
    }


    /**
     * 停止滚动并重置参数
     */
    private void restart() {
        stop();
    }

    static final int MODE_IDLE = 0;
    static final int MODE_FORWARD = 1;
    static final int MODE_REVERSE = 2;

    static final int TICK_INTERVAL_MS = 10;
    static final int SCROLL_TIMEOUT_MS = 1000;



    /**
     * 进入反向滚动模式
     */
    private void enterReverse() {
        if (mode != MODE_REVERSE) {
            mode = MODE_REVERSE;
            elapsed = 0;
        }
    }

    private void enterForward() {
        if (mode != MODE_IDLE) {
            mode = MODE_IDLE;
            elapsed = 0;
        }
    }
    /**
     * 滚动时的时间基线
     */
    public void tick() {
        boolean isRev = isReverse();
        if (!isRev) {
            return;
        }
        float speed = callback.getSpeed();
        //自动滚动速度为回调速度的1.3倍
        speed *= 1.3f;
        long now = System.currentTimeMillis();
        // Zero means there is no baseline yet, either fresh from enterReverse or from stop, so the
        // first tick in reverse uses now as its baseline and sends a displacement of 0.
        if (0 == elapsed) {
            elapsed = now;
        }
        //这里正负值用于区分左右滚屏（向量值）
        float oldXmoved = (now - elapsed) / 1000f * speed;
        // Example: speed 100 becomes 130, and 10 ms since the last tick gives 0.010 * 130 = 1.3,
        // sent as -1.3 when direction is DIR_RIGHT; moving elapsed forward makes each tick report
        // only the time since the previous one.
        elapsed = now;
        if (direction == AutoScroller.DIR_RIGHT) {
            oldXmoved *= -1;
        }
        callback.onScroll(oldXmoved);
        //最后回调
    }

    private boolean isReverse() {
        return 2 == mode;
    }

    public void onScroll(float dx) {
        boolean valid;
        boolean valid2;
        int newDir;
        long thisTime;
        // A zero delta counts as DIR_RIGHT.
        if (dx < 0) {
            newDir = DIR_LEFT;
        } else {
            newDir = DIR_RIGHT;
        }
        thisTime = System.currentTimeMillis();
        long mscolDuration;
        // With no earlier scroll the gap is taken as exactly 1000 ms, which fails the strict >
        // 1000 test, so a first scroll still advances the mode.
        if (lastTime == 0) {
            mscolDuration = 1000;
        } else {
            mscolDuration = thisTime - lastTime;
        }
        valid = mscolDuration > 1000;
        valid2 = newDir != direction;
        // lastTime is set after a reversal's restart(), so the next scroll is timed from this one.
        // A timeout's restart() clears it, so the scroll after a timeout is treated as fresh.
        setDirection(newDir);
        // direction starts as DIR_NONE, so the very first scroll always counts as a change and
        // runs restart() before the mode advances.
        if (valid2) {
            //切换方向就强制退出当前的模式,进入默认状态
            restart();
        }
        lastTime = thisTime;
        if (valid) {
            //距上次滚动超过1秒则停止
            restart();
            return;
        }
        //连续同向滚动: 静置 -> 快进 -> 反向
        switch (mode) {
            // Trace with scrolls 200 ms apart: the first sets MODE_FORWARD, the second
            // MODE_REVERSE, and later ones stay in MODE_REVERSE without clearing elapsed.
            case MODE_IDLE:
                mode = MODE_FORWARD;
                break;
            case MODE_FORWARD:
                enterReverse();
                break;
            case MODE_REVERSE:
                enterReverse();
                break;
            default:
                Log.e(getClass().getSimpleName(), "scrollXspeed 参数错误=" + mode);
                stop();
                break;
        }
    }


    /**
     * @param requestdir 滚动方向 DIR_LEFT 或 DIR_RIGHT
     */
    public void startScroll(int requestdir) {
        boolean rightmove = requestdir == DIR_RIGHT;
        // Any other value, DIR_NONE included, leaves mode and direction unchanged.
        if (requestdir == DIR_LEFT || rightmove) {
            enterReverse();
            setDirection(requestdir);
        }
    }

    /**
     * 停止图像自动平移
     */
    public void stop() {
        if (mode != MODE_IDLE) {
            mode = MODE_IDLE;
            elapsed = 0;
        }
        // Cleared even when already idle, so the next onScroll is handled like the first one after
        // a pause.
        lastTime = 0;
    }


}
