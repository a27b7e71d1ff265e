/*
 * The FrameCallback an EcgBaseView gives its FrameThread: each onFrame, on the worker thread,
 * locks the view's holder canvas, calls drawContent and posts the canvas, skipping drawing when no
 * canvas is available and printing any exception; onStart and onStop do nothing.
 */
package com.dallatec.collector;

import android.graphics.Canvas;

final class ResultPacket implements FrameThread.FrameCallback
{
    final EcgBaseView view;
	
	ResultPacket(EcgBaseView ecgbaseview) {
		this.view = ecgbaseview;
	}

	public final void onFrame()
    {
        Canvas c = null;
        try
        {
            c = view.holder.lockCanvas(null);
            if(c != null)
            {
                c.save();
                view.drawContent(c);
            }
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        finally
        {
            if(c != null)
            {
                view.holder.unlockCanvasAndPost(c);
            }
        }
    }
	
    public final void onStart()
    {
    }

    public final void onStop()
    {
    }
}
