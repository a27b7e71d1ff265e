/*
 * Worker loop of a FrameThread: while running is set, each pass dispatches one frame, refreshes
 * the measured fps once a window of at least a second closes, and sleeps to fill the frame
 * interval.
 */
package com.dallatec.collector;

final class FrameRunnable implements Runnable
{
    final FrameThread owner;
    
    FrameRunnable(FrameThread frameThread) {
		this.owner = frameThread;
	}

    public final void run()
    {
        while(owner.running.get()) 
        {
            if(owner.fpsWindowStart == 0L)
            	owner.fpsWindowStart = System.currentTimeMillis();
            if(owner.lastFrameTime == 0L)
            	owner.lastFrameTime = System.currentTimeMillis();
            owner.dispatchFrame();
            long l = System.currentTimeMillis();
            long l1 = l - owner.fpsWindowStart;
            if(l1 >= 1000L)
            {
                // 26 frames counted over 1040 ms give 26/1.04 = 25.0 fps after rounding to one
                // decimal.
                float f = (float)l1 / 1000F;
                if(f == 0.0F)
                    f = 1.0F;
                owner.fps = (float)Math.round(((float)owner.frameCount / f) * 10F) / 10F;
                owner.fpsWindowStart = l;
                owner.frameCount = 0L;
            }
            long l2 = l - owner.lastFrameTime;
            owner.lastFrameTime = l;
            // lastFrameTime is reset after each sleep, so l2 is roughly the time spent
            // dispatching: with maxSleepMs 40 and 12 ms of drawing the thread sleeps 28 ms, while
            // frames slower than the budget still sleep 1 ms.
            if(l2 < owner.maxSleepMs)
                l2 = owner.maxSleepMs - l2;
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
            owner.lastFrameTime = System.currentTimeMillis();
        }
        // On exit the callback is dropped unless a new start is already running, so a later start must set it again.
        if(!owner.running.get())
            owner.callback = null;
    }
}
