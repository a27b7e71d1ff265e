/*
 * Abstract SurfaceView that ties its render thread to the surface lifecycle. It registers itself
 * as the holder callback and starts a named RenderRunnable thread when the surface is created.
 * When the surface is destroyed, it clears the running flag under the holder lock and joins that
 * thread. The volatile threadRunning and dirty flags are shared between the UI thread and the
 * render thread. drawFrame holds the pacing logic: it locks and posts the canvas, counts frames,
 * derives a rounded fps value and sleeps to hold the configured rate.
 */
package com.dallatec.collector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

public abstract class RenderSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	protected Paint paint = new Paint();

	public abstract void onSurfaceReady();

	public abstract void onRelease();

	protected int mode;
	protected int maxWidth = Integer.MAX_VALUE;
	protected int maxHeight = Integer.MAX_VALUE;
	protected int defaultWidth = 800;
	protected int defaultHeight = 480;
	float fps = 0;

	/**
	 * These are volatile so that changes made on the UI thread are seen by the render thread
	 * without locking.
	 */
	volatile boolean threadRunning = false;
	volatile boolean dirty = false;
	long lastFpsTime = 0;
	long frameCounter = 0;
	long framesPerSec = 25;
	long sleepMs = 0;

	private boolean showFps = false;
	private Thread drawThread;
	long lastFrameTime = 0;
	int frameIndex = 0;

	public abstract void onDrawFrame();

	protected TextView statusLabel;
	protected TextView timeLabel;
	protected TextView fpsLabel;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		new StringBuilder("surfaceCreated_________threadIsAlive:").append(
				threadRunning);
		// Only one thread is started while the flag is set; since surfaceDestroyed clears the
		// flag, a recreated surface gets a fresh thread.
		if (!threadRunning) {
			threadRunning = true;
			drawThread = new Thread(new RenderRunnable(this), getName());
			drawThread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		getName();
	}

	public abstract void onPause();

	public abstract void onResume();

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		getName();
		// The flags are cleared before joining so the render loop can exit. The join is skipped on
		// the render thread itself, which would otherwise wait for itself. An interrupt restores
		// the interrupt status and stops the waiting.
		synchronized (this.holder) {
			threadRunning = false;
			dirty = false;
		}
		if (drawThread != null && drawThread != Thread.currentThread()) {
			try {
				drawThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void drawFrame() {
		Canvas canvas = null;
		Surface surface = null;
		if (lastFpsTime == 0) {
			lastFpsTime = System.currentTimeMillis();
		}
		if (lastFrameTime == 0) {
			lastFrameTime = System.currentTimeMillis();
		}
		// Without a pending dirty mark the call returns at once, without locking or sleeping.
		if (!dirty || !threadRunning) {
			return;
		}

		try {
			// The canvas is locked only for a valid surface; otherwise nothing is posted and the
			// frame is not counted.
			if (threadRunning && ((surface = getHolder().getSurface()) != null)
					&& surface.isValid()) {
				canvas = getHolder().lockCanvas(null);
			}
			if (canvas != null) {
				canvas.save();
				frameCounter++;
			}

			dirty = false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A locked canvas is always posted, so the surface is never left locked.
			if (canvas != null) {
				synchronized (getHolder()) {
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
			dirty = false;
		}

		// Setting dirty again after the finally block makes the next call draw another frame.
		dirty = true;

		long time = System.currentTimeMillis();
		// After framesPerSec frames, fps is frames over elapsed seconds rounded to one decimal: 30
		// frames in 1250 ms gives 24.0. When no time has elapsed, the code divides by 1 instead.
		if (frameCounter >= framesPerSec) {
			long delta = time - lastFpsTime;
			fps = frameCounter / ((delta / 1000f) == 0 ? 1 : (delta / 1000f));

			fps = Float.valueOf((float) Math.round(fps * 10) / 10);
			lastFpsTime = time;
			frameCounter = 0;
		}
		long delta = time - lastFrameTime;
		lastFrameTime = time;

		// Sleeps what is left of the frame budget, at least 1 ms: with sleepMs 33 and 10 ms spent,
		// it sleeps 23 ms. Resetting lastFrameTime afterwards keeps the sleep out of the next
		// measurement.
		long myms = (delta < sleepMs) ? (sleepMs - delta) : 1;
		try {
			Thread.sleep(myms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		lastFrameTime = System.currentTimeMillis();
	}

	private static void onIdle() {
	}

	protected int offset = 0;
	SurfaceHolder holder;

	private RenderSurfaceView(Context context, AttributeSet attrs, byte res) {
		super(context, attrs, 0);

		// Registering the callback ties the render thread to the surface lifecycle, and the
		// transparent format lets views behind show through undrawn areas.
		holder = getHolder();
		holder.addCallback(this);
		setKeepScreenOn(true);
		setFocusable(true);

		setFPS(30);
		setZOrderOnTop(false);
		setZOrderMediaOverlay(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);

	}

	public RenderSurfaceView(Context context) {
		this(context, null, (byte) 0);
	}

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, (byte) 0);
	}

	/**
	 * Uses the same rounding as drawFrame: 23.96 becomes 239.6, rounds to 240, and divides back to
	 * 24.0.
	 */
	private static float roundOneDecimal(float fps2) {
		fps2 = (float) Math.round(fps2 * 10) / 10;
		return Float.valueOf(fps2);
	}

	private static int measureDimension(int defaultSize, int maxSize, int spec) {
		int result;
		int specMode = MeasureSpec.getMode(spec);
		int specSize = MeasureSpec.getSize(spec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = defaultSize;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min(defaultSize, specSize);
			break;
		case MeasureSpec.EXACTLY:
			return specSize;
		default:
			return defaultSize;
		}

		// So we don't end up bigger than our maximum size, even though the
		// parent asked us to.
		result = Math.min(result, maxSize);

		return result;
	}

	private void bindLabels(TextView statusLabelText, TextView timeLabel,
			TextView fpsLabel) {
		this.statusLabel = statusLabelText;
		this.timeLabel = timeLabel;
		this.fpsLabel = fpsLabel;

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureDimension(defaultWidth, maxWidth, widthMeasureSpec);
		int height = measureDimension(defaultHeight, maxHeight,
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	private void markDirty() {
		dirty = true;
	}

	String customName;

	/**
	 * Keeps the target rate and its per-frame budget in step: 30 gives 1000/30 = 33 ms, and 0
	 * throws ArithmeticException.
	 */
	public void setFPS(long fps) {
		framesPerSec = fps;
		sleepMs = 1000 / fps;
	}

	public String getName() {
		return customName == null ? getClass().getSimpleName() : customName;
	}

	public void setName(String name) {
		customName = name;
	}

	public float getFPS() {
		return fps;
	}

	public void setIsTop(boolean flag) {
		setZOrderOnTop(flag);
	}

	/**
	 * Returns the configured target rate, whereas getFPS returns the measured value.
	 */
	public long getmFramePerSec() {
		return framesPerSec;
	}

	private boolean isShowFps() {
		boolean loc = showFps;
		return loc;
	}

	public void setShowFPS(boolean isShowFps) {
		this.showFps = isShowFps;
	}

}
