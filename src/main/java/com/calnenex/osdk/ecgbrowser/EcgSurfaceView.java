/*
 * Provides an abstract SurfaceView that redraws a waveform through a background FrameRateTicker
 * thread for as long as its surface exists. surfaceCreated runs the subclass hook, replaces any
 * earlier ticker with a new one set to the stored frame-rate target, and starts its thread with
 * frameCallback as the listener. surfaceDestroyed stops the ticker before the subclass hook runs.
 * doDrawFrame locks the holder's canvas, lets the subclass draw and posts the result. setFPS only
 * stores the target until a ticker exists, so a rate set before the surface appears is applied
 * when it is created.
 */
package com.calnenex.osdk.ecgbrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class EcgSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	protected Paint paint = new Paint();
	protected int frameCount = 100;
	protected int margin = 10;
	/**
	 * maxWidth and maxHeight cap the desired size, and width and height give it; resolveSize
	 * receives both from onMeasure, and the default caps leave the size unlimited.
	 */
	protected int maxWidth = Integer.MAX_VALUE;
	protected int maxHeight = Integer.MAX_VALUE;
	protected int width = 800;
	protected int height = 480;

	private FrameRateTicker mRenderThread;
	private int fpsTarget = 0;
	private boolean showFps = false;
	private SurfaceHolder holder;
	String name;

	FrameRateTicker.FrameListener frameCallback = new EcgSurfaceCallback(this);

	public EcgSurfaceView(Context context) {
		this(context, null, 0);
	}

	public EcgSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EcgSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Overrides the field initializer of 100, so every instance starts at zero.
		frameCount = 0;
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		// No ticker exists yet, so this only stores 50 as the target that surfaceCreated later
		// applies.
		setFPS(50);
		setZOrderOnTop(false);
		setZOrderMediaOverlay(true);
		// The transparent pixel format lets pixels a frame leaves clear show what lies beneath the
		// surface.
		getHolder().setFormat(PixelFormat.TRANSPARENT);
	}

	/**
	 * Picks one measured dimension. EXACTLY returns the parent's size unchanged. AT_MOST takes the
	 * smaller of the desired and offered sizes, then applies the cap. UNSPECIFIED takes the
	 * smaller of the desired size and the cap. Example: desired 800 with AT_MOST 600 and cap
	 * MAX_VALUE gives 600.
	 */
	private static int resolveSize(int desiredSize, int maxSize, int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int measuredSize = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.AT_MOST) {
			desiredSize = Math.min(desiredSize, measuredSize);
		} else if (mode == MeasureSpec.EXACTLY) {
			return measuredSize;
		} else if (mode != MeasureSpec.UNSPECIFIED) {
			return desiredSize;
		}
		return Math.min(desiredSize, maxSize);
	}

	private static void doNothing() {
	}

	public abstract void changeLayout();

	public abstract void changeSize();

	abstract void checkOnDrawing();

	/**
	 * 开始化最新帧波形
	 */
	public void doDrawFrame() {
		Canvas canvas = null;
		try {
			// lockCanvas returns null while the surface is not ready, and the frame is then
			// skipped. Only a canvas that was actually locked is unlocked and posted in finally.
			canvas = holder.lockCanvas(null);
			if (null != canvas) {
				canvas.save();
				drawFrame(canvas);
				drawFPS(canvas);
			}
		} catch (Exception e) {
			// Drawing errors are printed and swallowed, so they never reach the caller.
			e.printStackTrace();
		} finally {
			if (null != canvas) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void drawFPS(Canvas canvas) {
	}

	public abstract void drawFrame(Canvas canvas);

	/**
	 * 获取最新帧波形
	 */
	public Bitmap getDrawingEcgImage() {
		try {
			// Draws the current frame into an off-screen bitmap the size of the view. CLEAR mode
			// ignores the colour and leaves every pixel transparent before drawing. Any failure,
			// such as a zero width before layout, makes this return null.
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas1 = new Canvas(bitmap);
			canvas1.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
			drawFrame(canvas1);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Both this and getmFramePerSec read the live ticker, and they report 0 until the first
	 * surface has been created.
	 */
	public float getFPS() {
		if (mRenderThread == null) {
			return 0f;
		}
		return mRenderThread.fps;
	}

	@Override
	public String getName() {
		return name == null ? getClass().getSimpleName() : name;
	}

	public long getmFramePerSec() {
		if (mRenderThread == null) {
			return 0;
		}
		return mRenderThread.frameRate;
	}

	public boolean isShowFPS() {
		return showFps;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Only a layout pass that changed the view's bounds triggers the subclass relayout hook.
		if (changed) {
			changeLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(width, maxWidth, widthMeasureSpec),
				resolveSize(height, maxHeight, heightMeasureSpec));
	}


	public void setFPS(int fps) {
		fpsTarget = fps;
		FrameRateTicker frameRateTicker = mRenderThread;
		if (frameRateTicker != null) {
			frameRateTicker.setFrameRate(fpsTarget);
		}
	}

	public void setIsTop(boolean onTop) {
		setZOrderOnTop(onTop);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowFPS(boolean show) {
		showFps = show;
	}

	/**
	 * Forwarded straight to the running ticker. With no ticker the value is dropped, and it is not
	 * applied at the next surfaceCreated.
	 */
	protected void setmSetMaxSleepMS(long mCurMaxSleepMS) {
		FrameRateTicker frameRateTicker = mRenderThread;
		if (frameRateTicker != null) {
			frameRateTicker.setFrameIntervalMs(mCurMaxSleepMS);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Every format or size change of the surface reaches the subclass hook, but the new width
		// and height are not passed on.
		changeSize();
	}

	public abstract void surfaceCreated();

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		FrameRateTicker frameRateTicker;
		surfaceCreated();

		// A ticker left over from an earlier surface is stopped and dropped before the new one is
		// built.
		if (mRenderThread != null) {
			mRenderThread.stop();
			mRenderThread = null;
		}
		mRenderThread = new FrameRateTicker();
		mRenderThread.setFrameRate(fpsTarget);

		frameRateTicker = mRenderThread;
		FrameRateTicker.FrameListener listener = this.frameCallback;
		// Starts the loop only if the ticker's running flag is clear. The listener and flag are
		// set before the thread starts, so the loop sees them from its first pass.
		if (!frameRateTicker.running.get()) {
			frameRateTicker.listener = listener;
			frameRateTicker.running.set(true);
			frameRateTicker.thread = new Thread(frameRateTicker.loopTask, frameRateTicker.threadName);
			frameRateTicker.thread.start();
		}
	}

	public abstract void surfaceDestroyed();

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Asks the ticker to stop before the subclass cleanup hook runs.
		FrameRateTicker frameRateTicker = mRenderThread;
		if (frameRateTicker != null) {
			frameRateTicker.stop();
		}
		surfaceDestroyed();
	}
}
