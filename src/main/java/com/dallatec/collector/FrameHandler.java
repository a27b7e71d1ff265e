/*
 * Runs on the looper passed in, the main looper when built by FrameThread; every message, whatever
 * it holds, dispatches one frame of the owner.
 */
package com.dallatec.collector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FrameHandler extends Handler
{
    final FrameThread owner;
	
	FrameHandler(FrameThread thread, Looper looper) {
		super(looper);
		this.owner = thread;
	}

	public final void handleMessage(Message msg)
    {
        owner.dispatchFrame();
    }
}
