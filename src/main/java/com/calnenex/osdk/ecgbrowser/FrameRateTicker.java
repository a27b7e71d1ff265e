/*
 * Drives a frame clock on its own thread. start stores the listener and launches a FrameLoopTask,
 * which calls onStart once and then runLoop again and again while running is true and thread still
 * refers to that thread. Each runLoop pass calls onBeforeFrame and onAfterFrame, counts the frame,
 * refreshes the averaged fps about once a second and sleeps for what remains of frameIntervalMs.
 * stop clears thread and running, which ends the loop after its current pass.
 */
package com.calnenex.osdk.ecgbrowser;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 帧率报时器类
 */
public final class FrameRateTicker {

    /** 本类定义的变量 **/

    float fps;						/* fps 帧率 */
    /**
     * Zero means not yet set; runLoop fills this and lastFrameTime on its first pass.
     */
    long fpsWindowStart;			/* 当前帧率计算窗口起始时间戳 */
    long frameCount;				/* 当前帧率计算窗口内的帧数 */
    long frameRate;					/* 目标帧率 */
    protected long frameIntervalMs;	/* 目标帧间隔 */
    long lastFrameTime;				/* 上一帧刷新时间戳 */

    /** 线程相关 **/

    Thread thread;						/* 报时线程 */
    /**
     * Checked by start and stop to ignore repeated calls, and by runLoop before each callback so a
     * stop takes effect within the current pass.
     */
    AtomicBoolean running;				/* 报时线程的运行状态 */
    String threadName;					/* 线程名称 */
    Runnable loopTask;					/* 主循环任务 */
    FrameRateTicker.FrameListener listener;	/* 帧事件监听器 */

    /**
     * 帧事件监听器
     *
     * 方法被调用时所处线程是当前报时线程
     *
     */
    public static interface FrameListener {
        /** 通知报时器开始运行 */
		public void onStart();
        /** 通知已到达帧绘制时间点 */
		public void onBeforeFrame();
        /** 通知已结束帧绘制 */
		public void onAfterFrame();
    }

    public FrameRateTicker() {
        init();
    }

    /** 初始化 */
    private void init() {
        fps = 0;
        frameCount = 0;
        fpsWindowStart = 0;
        lastFrameTime = 0;

        // 目标帧率和帧间隔
        frameRate = 25;
        // The interval follows from the target rate until setFrameRate or setFrameIntervalMs is
        // called; 25 gives 40 ms.
        frameIntervalMs = 1000 / frameRate;

        // 线程相关

        thread = null;
        running = new AtomicBoolean(false);
        threadName = getClass().getSimpleName();
        listener = null;

        // 主循环任务
        loopTask = new FrameLoopTask(this);
    }

    /**
     * 将浮点数四舍五入至小数点后一位
     *
     * @param x 浮点数值
     * @return 四舍五入后返回的结果
     */
    private static float roundToTenth(float x) {
        // Scales by 10, rounds and scales back, e.g. 24.96 becomes 250 / 10 = 25.0.
        return Float.valueOf(Math.round(10 * x) / 10f);
    }

    /**
     * 启动报时线程
     *
     * @param listener 帧事件侦听器
     */
    private void start(final FrameRateTicker.FrameListener listener) {
		// A second start while running is ignored, keeping the first listener and thread.
		if (running.get())
			return;

		this.listener = listener;

		running.set(true);

        thread = new Thread(loopTask, threadName);
        thread.start();
	}

    /**
     * 获取运行状态
     *
     * @return 当前是否正在报时
     */
    private boolean isRunning() {
        return running.get();
    }

    /**
     * 获取当前帧率（fps）
     *
     * @return 当前帧率（fps）
     */
    private float getFps() {
        return fps;
    }

    /**
     * 获取目标帧率
     *
     * @return 目标帧率
     */
    private long getFrameRate() {
        return frameRate;
    }

    /**
     * 获取目标帧间隔
     *
     * @return 目标帧间隔
     */
    private long getFrameIntervalMs() {
        return frameIntervalMs;
    }

    /**
     * 停止报时器
     */
	public final void stop() {
		if (!running.get())
			return;

		// Clearing thread ends the loop through the reference check as well as the flag, and makes
		// FrameLoopTask drop the listener once the loop exits.
		thread = null;

		running.set(false);
	}

    /**
     * 设置目标帧率
     *
     * @param frameRate 目标帧率
     */
    public final void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        // Integer division, e.g. 30 gives 33 ms; 0 throws ArithmeticException after frameRate has
        // already been stored.
        this.frameIntervalMs = 1000 / frameRate;
    }

    /**
     * 设置目标帧间隔
     *
     * @param frameIntervalMs 目标帧间隔
     */
    public final void setFrameIntervalMs(long frameIntervalMs) {
        // Changes only the interval, so frameRate no longer matches it afterwards.
        this.frameIntervalMs = frameIntervalMs;
    }

    /**
     * 解除其他类对帧事件监听器的引用
     *
     * @param other 其他 FrameRateTicker 对象
     */
    private static void detachListenerOf(FrameRateTicker other) {
        other.detachListener();
    }

    /**
     * 解除对帧事件监听器的引用
     */
    private void detachListener() {
        listener = null;
    }

    /**
     * One frame, called in a loop from FrameLoopTask on the ticker thread, so the listener
     * callbacks run on that thread too.
     */
    void runLoop() {
        if (fpsWindowStart == 0L)
            fpsWindowStart = System.currentTimeMillis();

        if (lastFrameTime == 0L)
            lastFrameTime = System.currentTimeMillis();

        // Read once into a local so both callbacks of this pass use the same listener even if the
        // field is cleared meanwhile.
        FrameRateTicker.FrameListener _listener = listener;

        if (_listener != null) {
            // 回调方法 onBeforeFrame

            if (running.get())
                _listener.onBeforeFrame();

            // 回调方法 onAfterFrame

            if (running.get()) {
                // A frame counts only when onAfterFrame ran, so a stop between the two callbacks
                // leaves frameCount unchanged.
                _listener.onAfterFrame();
                frameCount++;
            }

            if (!running.get())
                ;
        }

        long currentTime = System.currentTimeMillis();

        // 计算多次帧绘制的平均帧率

        long frameWindowTime = currentTime - fpsWindowStart;
        // Averages over a window of at least one second, e.g. 26 frames in 1040 ms give 25.0 fps;
        // the window and count then restart.
        if (frameWindowTime >= 1000) {
            float frameWindowSec = (float) frameWindowTime / 1000;
            if (frameWindowSec == 0)
                frameWindowSec = 1;

            fps = (float) frameCount / frameWindowSec;
            fps = roundToTenth(fps);

            fpsWindowStart = currentTime;
            frameCount = 0;
        }

        // 计算下一次帧绘制所需的休眠时长

        long sleepTime = 1;
        // lastFrameTime was reset after the previous sleep, so elapsed is roughly this pass's
        // callback time. For example, 15 ms against a 40 ms interval sleeps 25 ms, and a pass at
        // or over the interval still sleeps 1 ms.
        long elapsed = currentTime - lastFrameTime;
        lastFrameTime = currentTime;

        if (elapsed < frameIntervalMs)
            sleepTime = frameIntervalMs - elapsed;

		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			// An interrupt only cuts this sleep short; the loop goes on while running is true.
			e.printStackTrace();
		} finally {
			// Reset after every sleep, interrupted or not, so the next pass measures from here.
			lastFrameTime = System.currentTimeMillis();
		}
	}
}
