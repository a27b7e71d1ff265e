/*
 * Base for SurfaceView widgets whose subclasses paint in drawContent. When the surface is created,
 * a fresh FrameThread starts with a ResultPacket callback, which on the worker thread locks this
 * view's holder canvas, calls drawContent and posts the result; surfaceDestroyed stops that
 * thread. The rate stored by setFPS is handed to each new thread, and getFPS and getmFramePerSec
 * read the measured and target rates back from the current one. Measuring uses per-axis default
 * and maximum sizes, and getDrawingEcgImage renders the same content into an offscreen bitmap.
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
import android.view.SurfaceView;
import android.view.View;

public abstract class EcgBaseView extends SurfaceView implements SurfaceHolder.Callback{
	public Paint paint;
    public int offset;
    protected int step;
    protected int maxWidth;
    protected int maxHeight;
    protected int defaultWidth;
    public int defaultHeight;
    private FrameThread fpsThread;
    private int fps;
    private Handler uiHandler;
    private boolean showFps;
    SurfaceHolder holder;
    FrameThread.FrameCallback fpsCallback;
    String customName;

    private EcgBaseView(Context context)
    {
        this(context,((AttributeSet) (null)));
    }

    public EcgBaseView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    private EcgBaseView(Context context, AttributeSet attributeset, int i)
    {
        // offset is set to 100 and then to 0 further down, so it starts at 0; setFPS(50) runs
        // before any thread exists and only stores the rate for surfaceCreated.
        super(context, attributeset, i);
        paint = (new Paint());
        offset = 100;
        step = 10;
        maxWidth = 0x7fffffff;
        maxHeight = 0x7fffffff;
        defaultWidth = 800;
        defaultHeight = 480;
        fps = 0;
        showFps = false;
        fpsCallback = new ResultPacket(this);
        offset = 0;
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFPS(50);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(-2);
    }
    
    public void onPrepare(){
    	
    }

    private boolean isShowFps()
    {
        return showFps;
    }
    
    /**
     * Draws one frame on the calling thread the same way ResultPacket.onFrame does; a null canvas
     * skips drawing, and the canvas is posted only if it was locked, even when drawContent throws.
     */
    private void drawFrame()
    {
        Canvas c = null;
        try{
            c = holder.lockCanvas(null);
            if(c != null)
            {
                c.save();
                drawContent(c);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally
        {
            if(c != null)
                holder.unlockCanvasAndPost(c);
        }
    }

    public int measureDimension(int defaultSize, int maxSize, int measureSpec)
    {
        int result=defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // an exact size is used as given, without the upper bound
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }else if (specMode ==  MeasureSpec.AT_MOST) {
            // AT_MOST takes the smaller of default and limit, UNSPECIFIED keeps the default, and
            // both are then capped by maxSize: default 800 with AT_MOST 600 gives 600. Any other
            // mode returns the default uncapped.
            result = Math.min(defaultSize, specSize);
        }else if (specMode != MeasureSpec.UNSPECIFIED){
            return defaultSize;
        }
        result = Math.min(result, maxSize);
        return result;
    }

    /**
     * Renders drawContent into a new bitmap of the view's current size after clearing it to
     * transparent; only OutOfMemoryError is caught, and it yields null.
     */
    public Bitmap getDrawingEcgImage() {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            c.drawColor(Color.WHITE,PorterDuff.Mode.CLEAR);
            drawContent(c);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        return bitmap;
    }

    public float getFPS(){
        if(fpsThread == null) return 0;
        return fpsThread.fps;
    }

    public String getName(){
        if(customName != null) return customName;
        return this.getClass().getSimpleName();
    }

    public long getmFramePerSec()
    {
        if(fpsThread == null)
            return 0L;
        else
            return fpsThread.targetFps;
    }

    @Override
    public void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(defaultWidth, maxWidth, widthMeasureSpec),
                measureDimension(defaultHeight, maxHeight, heightMeasureSpec));
    }

    public void setFPS(int i)
    {
        fps = i;
        if(fpsThread != null)
            fpsThread.setFps(fps);
    }

    public void setIsTop(boolean isTop){
        setZOrderOnTop(isTop);
    }

    public void setName(String s){
        customName = s;
    }

    public void setShowFPS(boolean show){
        showFps = show;
    }

    /**
     * Affects only the current thread; surfaceCreated builds a new FrameThread whose sleep comes
     * from setFps again, so this value is lost when the surface is recreated.
     */
    protected void setmSetMaxSleepMS(long sleep) {
        if(fpsThread != null)
            fpsThread.setMaxSleep(sleep);
    }
    
    @Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		   getName();

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
        // The previous thread is stopped first so its loop ends instead of running alongside the
        // new one.
        if(fpsThread != null)
        {
        	fpsThread.stop();
        	this.fpsThread = null;
        }
        fpsThread = new FrameThread(getContext());
        fpsThread.setFps(fps);
        FrameThread frameThread = fpsThread;
        // A new FrameThread is never running, so this branch always runs; it repeats FrameThread's
        // private start, installing the drawing callback before running is set so the first loop
        // pass already has something to dispatch.
        if(!frameThread.running.get())
        {
            frameThread.callback = fpsCallback;
            frameThread.running.set(true);
            frameThread.thread = new Thread(frameThread.loop, frameThread.threadName);
            frameThread.thread.start();
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		getName();
        // stop interrupts the worker's sleep and clears running; the loop then leaves and drops
        // its callback.
        if(fpsThread != null)
            fpsThread.stop();

	}
	
    public abstract void drawContent(Canvas c);
    public abstract void onStop();
    public abstract void onDestroy();
    public abstract void onPause();
    public abstract void onStart();
    


}
