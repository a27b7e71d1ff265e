/*
 * Receives AutoScroller callbacks for an EcgBrowserView2: each onScroll step adds moveX to the
 * owner's pendingScrollX and logs it, and getSpeed reports the record's graphics width in pixels.
 */
package com.c.g.chart;

import android.util.Log;
import com.c.c.measure.AutoScroller;

final class EcgScrollListener implements AutoScroller.ScrollCallback {
	final EcgBrowserView2 owner;

  EcgScrollListener(EcgBrowserView2 source) {
    owner = source;
  }

  @Override
	public final void onScrollStart() {
	}

	@Override
	public final void onScroll(float moveX) {
		owner.pendingScrollX += moveX;
		Log.e("EcgRealtimeRecordBrowser","---moveX---:"+moveX);
	}

	@Override
	public final void onScrollStop() {
	}

	@Override
	public final float getSpeed() {
		return owner.record.mGraphics.getWidthPx();
	}
	@Override
	public final void onScrollEnd() {
	}
}
