/*
 * Drives repeated calls to a FrameCallback on its own thread. A start installs the callback, sets
 * running and launches a Thread on the FrameRunnable loop, which calls dispatchFrame, counts
 * frames, computes fps and sleeps out maxSleepMs; stop interrupts that thread and clears running,
 * which ends the loop. A FrameHandler on the main looper can also call dispatchFrame.
 */
package com.dallatec.collector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FrameThread
{
    float fps;
    long frameCount;
    long fpsWindowStart;
    long targetFps;
    protected long maxSleepMs;
    long lastFrameTime;
    FrameCallback callback;
    private Handler handler;
    private Context appContext;
    Thread thread;
    String threadName;
    AtomicBoolean running;
    Runnable loop;

    /**
     * Defaults to 25 frames per second, giving a 40 ms sleep budget; the context is used only to
     * reach the application's main looper for the handler.
     */
    public FrameThread(Context context)
    {
        fps = 0.0F;
        frameCount = 0L;
        fpsWindowStart = 0L;
        targetFps = 25L;
        maxSleepMs = 1000L / targetFps;
        lastFrameTime = 0L;
        thread = null;
        running = new AtomicBoolean(false);
        threadName = getClass().getSimpleName();
        callback = null;
        loop = new FrameRunnable(this);
        appContext = context.getApplicationContext();
        Looper mainLooper = appContext.getMainLooper();
        handler = new FrameHandler(this, mainLooper);
    }

    /**
     * Rounds to one decimal: 24.96 becomes round(249.6)=250, then 25.0.
     */
    private static float fpsStep(float fps)
    {
        return (float)Math.round(fps * 10F) / 10F;
    }
    
    private float getFps()
    {
        return fps;
    }

    private long getTargetFps()
    {
        return targetFps;
    }

    private long getMaxSleep()
    {
        return maxSleepMs;
    }
    
    private boolean isRunning()
    {
        return running.get();
    }
    
    private void clearCallback()
    {
        callback = null;
    }

    /**
     * Same steps as one pass of FrameRunnable's loop, with fpsStep doing the rounding.
     */
    private void frameStep()
    {
        if(fpsWindowStart == 0L)
            fpsWindowStart = System.currentTimeMillis();
        if(lastFrameTime == 0L)
            lastFrameTime = System.currentTimeMillis();
        dispatchFrame();
        long l = System.currentTimeMillis();
        long l1 = l - fpsWindowStart;
        if(l1 >= 1000L)
        {
            float f = (float)l1 / 1000F;
            if(f == 0.0F)
                f = 1.0F;
            fps = FrameThread.fpsStep((float)frameCount / f);
            fpsWindowStart = l;
            frameCount = 0L;
        }
        long l2 = l - lastFrameTime;
        lastFrameTime = l;
        if(l2 < maxSleepMs)
            l2 = maxSleepMs - l2;
        else
            l2 = 1L;
        try
        {
            Thread.sleep(l2);
        }
        catch(InterruptedException e)
        {
        	e.printStackTrace();
        }
        lastFrameTime = System.currentTimeMillis();
    }
    
    private void dispatch()
    {
        dispatchFrame();
    }

    private void start(FrameCallback callback1)
    {
        // A second start while running is ignored, and its callback is not installed.
        if(running.get())
        {
            return;
        } else
        {
            callback = callback1;
            running.set(true);
            thread = new Thread(loop, threadName);
            thread.start();
            return;
        }
    }

    public final void setFps(int fps)
    {
        targetFps = fps;
        // Integer division: 30 gives 33 ms; 0 throws ArithmeticException after targetFps has
        // already been changed.
        maxSleepMs = 1000 / fps;
    }

    public final void setMaxSleep(long sleepMs)
    {
        // Overrides the budget until the next setFps recomputes it from the rate.
        maxSleepMs = sleepMs;
    }

    public final void stop()
    {
        if(!running.get())
        {
            return;
        } else
        {
            // Interrupting wakes a sleeping worker, and clearing the thread field lets a later
            // start create a new Thread.
            if(thread != null)
                thread.interrupt();
            thread = null;
            running.set(false);
            return;
        }
    }

    void dispatchFrame()
    {
        // The callback is read once into a local so a concurrent clear cannot null it between
        // check and call; frameCount counts only frames delivered while running.
        FrameCallback cb = callback;
        if(cb != null)
        {
            running.get();
            if(running.get())
            {
                cb.onFrame();
                frameCount++;
            }
            running.get();
        }
    }
    
    public interface FrameCallback
    {
        void onStart();

        void onStop();

        /**
         * Called by dispatchFrame once per frame while running.
         */
        void onFrame();
    }
}
