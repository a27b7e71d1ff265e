package com.c.g.chart;

import com.dallatec.collector.measure.TouchCallback;

/**
 * Each callback sets ignoreTouch, switches the mode of record.mGraphics and refreshes the labels.
 */
final class PlaybackStateListener implements TouchCallback {
	final EcgBrowserView2 owner;

	PlaybackStateListener(EcgBrowserView2 mEcgBrowserView2) {
		owner = mEcgBrowserView2;
	}
		
		@Override
		public final void onStartTracking() {
		owner.ignoreTouch = true;
		EcgRecord record = owner.record;
		record.mGraphics.enterForward();
		record.updateLabels();
		record.updateViewport();
		// Forward and reverse mark offset and reload as pending. Stop and pause recenter the view
		// instead.
		owner.offsetPending = true;
		owner.reloadPending = true;
	}

	@Override
	public final void onStopTracking() {
		owner.ignoreTouch = true;
		EcgRecord record = owner.record;
		record.mGraphics.restart();
		record.updateLabels();
		owner.centerVertically();
	}

	@Override
	public final void onResumeTracking() {
		owner.ignoreTouch = true;
		EcgRecord record = owner.record;
		record.mGraphics.enterReverse();
		record.updateLabels();
		record.updateViewport();
		owner.offsetPending = true;
		owner.reloadPending = true;
	}

	@Override
	public final void onPauseTracking() {
		owner.ignoreTouch = true;
		EcgRecord record = owner.record;
		record.mGraphics.pause();
		record.updateLabels();
		owner.centerVertically();
	}

	@Override
	public final void onTrackingEnd() {
		owner.ignoreTouch = true;
		// Runs start and then stop, so graphics end up restarted.
		onStartTracking();
		onStopTracking();
	}

	@Override
	public final void onTrackingRestart() {
		// Runs resume and then pause, so enterReverse is followed by pause.
		onResumeTracking();
		onPauseTracking();
	}

}
