/*
 * Render loop for a RenderSurfaceView: while threadRunning is set, each pass with dirty set locks
 * the holder canvas if the surface is valid, lets the view draw through onDrawFrame, counts the
 * frame, refreshes fps every framesPerSec frames and sleeps out sleepMs.
 */
package com.dallatec.collector;

import android.graphics.Canvas;
import android.view.Surface;

final class RenderRunnable implements Runnable
{
    final RenderSurfaceView renderView;
	
	RenderRunnable(RenderSurfaceView view) {
		this.renderView = view;
	}

	public final void run()
    {
		while(renderView.threadRunning)
		{
			if(renderView.lastFpsTime == 0) renderView.lastFpsTime = System.currentTimeMillis();
			if(renderView.lastFrameTime == 0) renderView.lastFrameTime = System.currentTimeMillis();
			if(renderView.dirty && renderView.threadRunning)
			{
				Canvas c = null;
				try{
					if(renderView.threadRunning){
                        // The canvas is locked only when the surface exists and is valid, so a
                        // torn-down surface skips drawing for that pass.
                        Surface surface = renderView.holder.getSurface();
                        if(surface != null && surface.isValid())
                            c = renderView.holder.lockCanvas(null);
					}
					if(c != null)
					{
						c.save();
						renderView.onDrawFrame();
						renderView.frameCounter++;
					}
					renderView.dirty = false;
				}
				catch (Exception e){
                    e.printStackTrace();
				}
				finally{
					if(c != null)
						synchronized(renderView.holder) {
							renderView.holder.unlockCanvasAndPost(c);
						}
					renderView.dirty = false;
				}
				// dirty goes back to true after every drawing pass, so once set the loop keeps
				// drawing each interval until another thread clears it between passes.
				renderView.dirty = true;
				 long now = System.currentTimeMillis();
	             // With framesPerSec 25, 25 frames over 1020 ms give 24.509, stored as 24.5.
	             if(renderView.frameCounter >= renderView.framesPerSec){
	                 float seconds = (now - renderView.lastFpsTime) / 1000F;
	                 if(seconds == 0.0f)
	                     seconds = 1.0f;
	                 renderView.fps = (float)renderView.frameCounter / seconds;
	                 renderView.fps = (float)Math.round(renderView.fps * 10f) / 10f;
	                 renderView.lastFpsTime = now;
	                 renderView.frameCounter = 0L;
	             }
	             // sleep for the rest of the frame interval, at least 1 ms
	             long elapsed = now - renderView.lastFrameTime;
	             renderView.lastFrameTime = now;
	             long sleep = renderView.sleepMs;
	             if(elapsed < sleep)
	                 sleep -= elapsed;
	             else
	                 sleep = 1L;
	             try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
                    e.printStackTrace();
				}
	             renderView.lastFrameTime = System.currentTimeMillis();
			}
			
		}
    }
}
