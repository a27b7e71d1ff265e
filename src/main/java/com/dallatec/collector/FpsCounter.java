/*
 * Paces a frame loop: computeDelay, called once per frame, returns how many ms to wait to keep
 * frames interval ms apart and, once more than a second has passed, refreshes fps. setRate keeps
 * rate and interval linked as 1000/rate, starting at 50 per second and 20 ms.
 */
package com.dallatec.collector;

public final class FpsCounter {
    float fps;
    int frameCount;
    int rate;
    int interval;
    long lastFrameTime;
    long lastFpsTime;
    
    public FpsCounter()
    {
        fps = 0.0F;
        frameCount = 0;
        interval = 20;
        rate = 1000 / interval;
        lastFrameTime = 0L;
        lastFpsTime = 0L;
    }

    private int getRate()
    {
        return rate;
    }
    
    private float getFps()
    {
        return fps;
    }

    private void setInterval(int i)
    {
        setRate(1000 / i);
    }
    
    private void reset()
    {
        lastFrameTime = 0L;
        lastFpsTime = 0L;
        fps = 0.0F;
        frameCount = 0;
    }

    private int computeDelay()
    {
        long l = System.currentTimeMillis();
        if(lastFrameTime == 0L)
            lastFrameTime = l;
        if(lastFpsTime == 0L)
            lastFpsTime = l;
        // interval 20 and 5 ms since the last call give 15; 30 ms gives -10, raised to 1 below.
        // fps uses integer division: 55 frames in 1100 ms give 50.
        int j = (int)(interval - (l - lastFrameTime));
        lastFrameTime = l;
        int k;
        frameCount = k = 1 + frameCount;
        l -= lastFpsTime;
        if(l > 1000L)
        {
            fps = k * 1000 / l;
            frameCount = 0;
            lastFpsTime = l + lastFpsTime;
        }
        if(j > 1)
            return j;
        else
            return 1;
    }

    public final void setRate(int i)
    {
        // non-positive rates fall back to 50
        if(i <= 0)
            i = 50;
        rate = i;
        interval = 1000 / i;
    }
}
