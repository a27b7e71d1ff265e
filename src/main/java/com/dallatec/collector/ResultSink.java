/*
 * View-based drawing base whose subclasses paint in drawContent. Each onDraw draws, counts the
 * frame, and once frameCounter reaches targetFps turns the elapsed time into a one-decimal fps,
 * then asks for another draw 20 ms later, so drawing repeats for as long as the view keeps being
 * drawn. targetFps therefore sets how many frames each fps measurement spans, not the drawing
 * pace. Measuring uses per-axis default and maximum sizes, and surfaceDestroyed clears ready and
 * dirty.
 */
package com.dallatec.collector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

public abstract class ResultSink extends View implements SurfaceHolder.Callback{
	public Paint paint;	
    protected int maxWidth;
    protected int maxHeight;
    protected int defaultWidth;
    public int defaultHeight;

    private SurfaceHolder holder;

    private float fps;
    boolean ready;
    boolean dirty;

    private long lastFpsTime;
    private long frameCounter;
    private long targetFps;
    private long frameDelayMs;

    private boolean showFps;
    private long lastFrameTime;
    String customName;
    protected TextView statusLabel;
	protected TextView fpsLabel;
    protected TextView timeLabel;
    
    int drawCount = 0;
    public int mode = 0;
    protected int step;


    private ResultSink(Context context)
    {
        this(context,((AttributeSet) (null)));
    }

    public ResultSink(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    /**
     * Starts with targetFps 25, so the first fps value appears after 25 draws.
     */
    private ResultSink(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        paint = (new Paint());
        maxWidth = 0x7fffffff;
        maxHeight = 0x7fffffff;
        defaultWidth = 800;
        defaultHeight = 480;
        fps = 0.0F;
        ready = false;
        dirty = false;
        lastFpsTime = 0L;
        frameCounter = 0L;
        targetFps = 25L;
        frameDelayMs = 0L;
        showFps = false;
        lastFrameTime = 0L;
        setBackgroundColor(-1);
        setDrawingCacheEnabled(true);
    }
    
    public void onPrepare(){
    	
    }

    private static float fpsStep(float fps)
    {
        return (float)Math.round(fps * 10F) / 10F;
    }
    
    private static int measureDimension(int defaultSize, int maxSize, int measureSpec)
    {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch(specMode)
        {
        default:
        	return defaultSize;
        case MeasureSpec.EXACTLY:
            // an exact size is used as given, without the upper bound
            return specSize;
        case MeasureSpec.AT_MOST:
        	// Default 480 with AT_MOST 300 gives 300, UNSPECIFIED keeps 480, and both pass through
        	// the maxSize cap; unknown modes return the default.
        	result = Math.min(defaultSize, specSize);
        	break;
        case MeasureSpec.UNSPECIFIED:
        	 result = defaultSize;
        	break;
        }
        result = Math.min(result, maxSize);
        return result;
    }

    private void bindLabels(TextView status, TextView fps, TextView time)
    {
	    statusLabel = status;
		fpsLabel = fps;
		timeLabel = time;
    }

    /**
     * Runs the same drawing and fps bookkeeping as onDraw on a given canvas, without scheduling
     * another draw.
     */
    private void drawFrame(Canvas canvas)
    {
        if(lastFpsTime == 0L)
            lastFpsTime = System.currentTimeMillis();
        if(lastFrameTime == 0L)
            lastFrameTime = System.currentTimeMillis();
        frameCounter++;
        drawContent(canvas);
        dirty = false;
        long l = System.currentTimeMillis();
        long l1 = l - lastFpsTime;
        // The window closes on frame count, not time: with targetFps 25, 25 frames over 980 ms
        // give 25/0.98=25.51, stored as 25.5.
        if(frameCounter >= targetFps)
        {
            float fps = (float)l1 / 1000F;
            if(fps == 0.0F)
                fps = 1.0F;
            this.fps = ResultSink.fpsStep((float)frameCounter / fps);
            new StringBuilder("draw---------------mFPS=").append(this.fps).append(",setfps").append(targetFps);
            lastFpsTime = l;
            frameCounter = 0L;
        }
        lastFrameTime = l;
        lastFrameTime = System.currentTimeMillis();
    }
    
    private boolean isShowFps()
    {
        return showFps;
    }

    private void markDirty()
    {
        postInvalidate();
    }

    public abstract void drawContent(Canvas c);
    
    /**
     * Measured rate, refreshed once per targetFps frames; 0 until the first window closes.
     */
    public float getFPS(){
        return fps;
    }
    
    public String getName(){
        if(customName != null)
            return customName;
        return getClass().getSimpleName();
    }

    /**
     * Returns the configured target, not the measured rate from getFPS.
     */
    public long getmFramePerSec()
    {
        return targetFps;
    }
    
    protected void onDraw(Canvas c){
        if(lastFpsTime == 0L)
            lastFpsTime = System.currentTimeMillis();
        if(lastFrameTime == 0L)
            lastFrameTime = System.currentTimeMillis();
        frameCounter++;
        drawContent(c);
        dirty = false;
        long l = System.currentTimeMillis();
        long l1 = l - lastFpsTime;
        // A targetFps of 0 makes this true on every draw.
        if(frameCounter >= targetFps)
        {
            float fps = (float)l1 / 1000F;
            if(fps == 0.0F)
                fps = 1.0F;
            this.fps = ResultSink.fpsStep((float)frameCounter / fps);
            new StringBuilder("draw---------------mFPS=").append(this.fps).append(",setfps").append(targetFps);
            lastFpsTime = l;
            frameCounter = 0L;
        }
        lastFrameTime = l;
        lastFrameTime = System.currentTimeMillis();
        
        // Self-rescheduling keeps the view redrawing about every 20 ms plus draw time without a
        // thread of its own.
        postInvalidateDelayed(20);
    }

    public void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(defaultWidth, maxWidth, widthMeasureSpec),
                measureDimension(defaultHeight, maxHeight, heightMeasureSpec));
    }

    public void setFPS(long f){
        targetFps = f;
        // 1000L/0 throws ArithmeticException, and targetFps has already been set to 0 by then.
        frameDelayMs = 1000L / targetFps;
    }

    public void setName(String s){
        customName = s;
    }

    public void setShowFPS(boolean show){
    	showFps = show;
    }
    
    @Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		   getName();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		getName();
        // Both flags are cleared while holding the holder passed in as the lock.
        synchronized(arg0)
        {
            ready = false;
            dirty = false;
        }
	}
	
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onPause();
    public abstract void onStart();

}
