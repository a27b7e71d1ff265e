/*
 * Abstract base for a chart data surface that implements DataSource2. It holds a UI Handler, a
 * CombinedListener data source and a frame counter, and subclasses supply channel switching,
 * sample access, streaming and filter flags, status text and lifecycle. Construction runs the
 * buffer, sensor and listener setup hooks in that fixed order.
 */
package com.dallatec.collector;

import android.os.Handler;

import com.c.c.recording.Callbacks.CombinedListener;

public abstract class ChartSurfaceBase implements DataSource2 {

	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MSG_1001 = 1001;
	public static final int MSG_1002 = 1002;
	public static final int MSG_1003 = 1003;
	public static final int ECG_SPAN_C = 100000;
	public static final int ECG_SPAN_D = 400000;
	public static final int ECG_SPAN_E = 500000;
	private SurfaceListener listener;
	public CombinedListener dataSource;
	public int frameCounter;
	public static final int ECG_SPAN_B = 200000;
	public static final int MSG_1004 = 1004;
	public static final int ECG_SPAN_A = 100000;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
	public static final int ROLE_3 = 3;
	public static final int ROLE_2 = 2;
	public static final int ROLE_1 = 1;
	public Handler uiHandler;

	public void setUiHandler(Handler handler) {
		this.uiHandler = handler;
	}

	private void setListener(SurfaceListener listener) {
		this.listener = listener;
	}

	public abstract void setChannelEnabled(int channelIndex, boolean enabled);

	public abstract float getValueAt(int index);

	private static void resetPending() {
	}

	public abstract void stop();

	public abstract void reset();

	public abstract boolean isReady();

	public abstract String getTag();

	public abstract String getLabel();

	public abstract String getDescription();

	public abstract boolean isConnected();

	public abstract long getTimestamp();

	public abstract boolean isPaused();

	public abstract void setStreaming(boolean enabled);

	public abstract boolean readFilterFlag();

	public abstract boolean isFilterEnabled();

	private static void clearPending() {
	}

	private int getFrameCounter() {
		return frameCounter;
	}

	private void setDataSource(CombinedListener dataSource) {
		this.dataSource = dataSource;
	}

	public abstract void initBuffers();

	public abstract void initSensors();

	public abstract void initListeners();

	/**
	 * The three hooks run inside this superclass constructor, so a subclass override executes
	 * before the subclass's own field initializers and constructor body. Fields an override sets
	 * can later be overwritten by those initializers, and fields it reads still hold default
	 * values.
	 */
	public ChartSurfaceBase() {
		initBuffers();
		initSensors();
		initListeners();
	}

}
