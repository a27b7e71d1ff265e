/*
 * Abstract View that redraws itself continuously: subclasses paint through drawContent, and onDraw
 * optionally overlays a gray fps label and then posts the next invalidate, so frames keep coming
 * while the drawing flag is set. The constructor sets a rate of 50 on the FpsCounter and starts
 * the loop, and stopDrawing ends it after the current frame. The same FpsCounter fields are reset
 * by startFpsCounter, advanced in onDraw and read by getFPS. getDrawingEcgImage renders the same
 * content into an offscreen bitmap.
 */
package com.dallatec.collector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.view.ViewCompat;

public abstract class FpsView extends View  {

    public Paint paint = new Paint();
    public int fpsTextOffset = 100;
    protected int textSize = 10;
    private FpsCounter fpsCounter = new FpsCounter();

    protected int maxWidth = Integer.MAX_VALUE;
    protected int maxHeight = Integer.MAX_VALUE;
    protected int defaultWidth = 800;
    public int defaultHeight = 480;

    private String customName;
    private int fpsValue = 0;
    private boolean showFps = false;
    private Handler handler = new Handler();
    private boolean drawing = false;

    private FpsView(Context context) {
        this(context, null, (byte) 0);
    }

    /**
     * Chooses a size per axis: EXACTLY returns the parent's size even beyond maxSize, AT_MOST
     * takes the smaller of the default and the offered size, and UNSPECIFIED takes the default,
     * with those last two then capped by maxSize. Example: default 800 with AT_MOST 600 gives 600,
     * while EXACTLY 1000 with max 900 gives 1000.
     */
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

        result = Math.min(result, maxSize);

        return result;
    }

    public FpsView(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }

    private FpsView(Context context, AttributeSet attrs, byte res) {
        super(context, attrs, 0);

        // Overrides the field initializer of 100, so the fps label is centered horizontally unless
        // a subclass changes the offset.
        fpsTextOffset = 0;

        setFocusable(true);
        setFPS(50);
        startFpsCounter();
    }

    private void startFpsCounter() {
        if (! drawing) {
            drawing = true;
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // Zero timestamps act as unset markers, so the next onDraw seeds both times from the clock
        // instead of measuring against a stale value.
        fpsCounter.lastFrameTime = 0L;
        fpsCounter.lastFpsTime = 0L;
        this.fpsCounter.fps = 0.0f;
        fpsCounter.frameCount = 0;
    }

    private static void noop() {
    }

    private void stopDrawing() {
        if (drawing) {
            drawing = false;
        }
    }

    public abstract void drawContent(Canvas output);

    public abstract void onPrepare();

    public void drawFps(Canvas output) {
        if (!showFps) {
            return;
        }
        paint.reset();
        paint.setTextSize(this.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // The text is centered on width/2 minus the offset, with its baseline textSize pixels from
        // the top.
        output.drawText("fps:" + getFPS(), getWidth() / 2 - this.fpsTextOffset,
                this.textSize, this.paint);
    }

    public float getFPS() {
        return fpsCounter.fps;
    }

    public String getName() {
        return customName == null ? getClass().getSimpleName() : customName;
    }

    public abstract void onStart();

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        getName();
    }

    public abstract void onStop();

    public abstract void onDestroy();

    /**
     * Call only after layout gives the view a nonzero size, since Bitmap.createBitmap rejects zero
     * width or height. CLEAR mode makes the bitmap fully transparent before drawing, and null is
     * returned if memory runs out.
     */
    public Bitmap getDrawingEcgImage() {
        try {
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas graphics = new Canvas(bitmap);
            graphics.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            drawContent(graphics);
            return bitmap;
        } catch (OutOfMemoryError outOfMemoryError) {
            return null;
        }
    }

    public long getmFramePerSec() {
        return (long) fpsCounter.fps;
    }

    private boolean isShowFps() {
        boolean loc = showFps;
        return loc;
    }

    private void invalidateView() {
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor the content is drawn once, without fps bookkeeping or the redraw
        // loop.
        if (isInEditMode()) {
            drawContent(canvas);
            return;
        }
        if (!drawing)
            return;

        drawContent(canvas);
        drawFps(canvas);

        if (drawing) {
            FpsCounter loc = this.fpsCounter;
            long nowMs = System.currentTimeMillis();
            if (loc.lastFrameTime == 0L) {
                loc.lastFrameTime = nowMs;
            }
            if (loc.lastFpsTime == 0L) {
                loc.lastFpsTime = nowMs;
            }
            FpsCounter rec = loc;
            rec.lastFrameTime = nowMs;
            rec.frameCount++;
            nowMs = nowMs - loc.lastFpsTime;
            // Once more than a second has passed, fps becomes frames per elapsed second: 60 frames
            // over 1200 ms gives 60000/1200 = 50. The count then restarts, and the window start
            // moves forward by the elapsed time, which lands on the current time.
            if (nowMs > 1000L) {
                loc.fps = (loc.frameCount * 1000) / nowMs;
                FpsCounter counterRef = loc;
                counterRef.frameCount = 0;
                counterRef.lastFpsTime = nowMs + counterRef.lastFpsTime;
            }
            // Requesting the next frame here keeps the loop running; once drawing is false, no
            // request is made and redraws stop.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(defaultWidth, maxWidth, widthMeasureSpec);
        int height = measureDimension(defaultHeight, maxHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setFPS(int fps) {
        fpsValue = fps;
        fpsCounter.setRate(fps);
    }

    public void setName(String name) {
        customName = name;
    }

    public void setShowFPS(boolean isShowFps) {
        showFps = isShowFps;
    }

    /**
     * Converts a sleep interval to a rate, e.g. 20 ms gives 50. The value must be between 1 and
     * 1000, since 0 throws ArithmeticException and larger values yield rate 0.
     */
    protected void setmSetMaxSleepMS(long timemillis) {
        fpsCounter.setRate(1000 / (int) timemillis);
    }
}
