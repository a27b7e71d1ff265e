/*
 * Applies zoom gestures to the owner's record player. X zoom changes playback speed in mGraphics,
 * updates labels and viewport, and flags the owner to recompute its offset and reload. Y zoom
 * changes the vertical zoom, updates labels and recentres the owner. Every path sets ignoreTouch,
 * and zoomIn and zoomOut run the X step before the Y step.
 */
package com.c.g.chart;

import com.c.c.measure.ZoomListener;

final class PlaybackStateListener implements ZoomListener {
	final EcgBrowserView2 owner;

	PlaybackStateListener(EcgBrowserView2 mEcgBrowserView2) {
		owner = mEcgBrowserView2;
	}
		
		@Override
		public final void zoomInX() {
		owner.ignoreTouch = true;
		EcgRecordPlayer record = owner.record;
		record.mGraphics.speedUp();
		record.updateLabels();
		record.updateViewport();
		// The offset update and reload are only flagged here; the owner performs them later.
		owner.offsetPending = true;
		owner.reloadPending = true;
	}

	@Override
	public final void zoomInY() {
		owner.ignoreTouch = true;
		EcgRecordPlayer record = owner.record;
		record.mGraphics.zoomIn();
		record.updateLabels();
		// Recentring follows updateLabels, so it uses the new vertical zoom.
		owner.centerVertically();
	}

	@Override
	public final void zoomOutX() {
		owner.ignoreTouch = true;
		EcgRecordPlayer record = owner.record;
		record.mGraphics.speedDown();
		record.updateLabels();
		record.updateViewport();
		owner.offsetPending = true;
		owner.reloadPending = true;
	}

	@Override
	public final void zoomOutY() {
		owner.ignoreTouch = true;
		EcgRecordPlayer record = owner.record;
		record.mGraphics.zoomOut();
		record.updateLabels();
		owner.centerVertically();
	}

	@Override
	public final void zoomIn() {
		owner.ignoreTouch = true;
		zoomInX();
		zoomInY();
	}

	@Override
	public final void zoomOut() {
		zoomOutX();
		zoomOutY();
	}

}
