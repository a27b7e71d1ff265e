/*
 * Keeps one process-wide collector: a CollectorSession with its transport, processing thread and
 * recorder, plus the chart surface and UI Handler that display the data. Attaching a chart points
 * its dataSource at the session transport and hands it the current handler. The recorder and
 * processing threads all read the transport's dataQueue. stop tears down in the order chart, then
 * processing buffer, then transport.
 */
package com.dallatec.collector;

import android.os.Handler;

import com.c.c.recording.BufferPlayer;
import com.c.c.recording.BufferThread;
import com.c.c.recording.RecordListener;
import com.c.c.recording.SensorRecorder;

import java.io.IOException;

public final class CollectorManager {

    CollectorManager() {
    }
    /**
     * 单例
     */
    static CollectorManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CollectorManager getInstance() {
	if (instance == null) {
	    instance = new CollectorManager();
	}
	return instance;
    }

    public CollectorSession sessionState = new CollectorSession();

    private CollectorSession getState() {
	return sessionState;
    }

    /** UI 绘制相关成员 */
    public ChartSurfaceBase session;

    private ChartSurfaceBase getSession() {
	return session;
    }

    /**
     * Stops the previous chart before replacing it. chartView must not be null, since its
     * dataSource is set right away. A handler set earlier is applied here, and setHandler covers
     * the opposite order.
     */
    public final ChartSurfaceBase setSession(ChartSurfaceBase chartView) {
	if (session != null) {
	    session.stop();
	    session = null;
	}

	session = chartView;

	// 将数据源设置到session中
	session.dataSource = getState().transport;
	// 为session设置handler
	if (handler != null) {
	    session.setUiHandler(handler);
	}

	return session;
    }

    /**
     * Performs the same steps as setSession.
     */
    private ChartSurfaceBase replaceSession(ChartSurfaceBase chartView) {
	if (session != null) {
	    session.stop();
	    session = null;
	}

	session = chartView;

	// 将数据源设置到session中
	session.dataSource = getState().transport;
	// 为session设置handler
	if (handler != null) {
	    session.setUiHandler(handler);
	}

	return session;
    }

    /** UI 线程成员 */
    public Handler handler;

    private Handler getHandler() {
	return handler;
    }

    /**
     * Requires a chart to be attached already, since the handler is pushed to it directly.
     */
    private void setHandler(Handler uiHandler) {
	handler = uiHandler;
	session.setUiHandler(uiHandler);
    }

    private void startCollect() throws Exception {
	sessionState.transport.start();
    }

    // 开始录制内容
    private void startCapture(long startTimeMillis, String filePath) throws IllegalArgumentException, IOException {
	CollectorSession sessionState = getState();
	sessionState.getClass().getSimpleName();
	if (sessionState.writer != null) {
	    sessionState.shutdown();
	}
	sessionState.writer = new SensorRecorder();
	sessionState.writer.setSource(sessionState.transport.dataQueue);
	sessionState.writer.setCallback(sessionState.listener);
	sessionState.writer.start();
	sessionState.transport.loadConfig();
	sessionState.transport.startRecording(startTimeMillis, filePath);
    }

    private void flushSession() {
	CollectorSession sessionState = getState();
	// Starts the processing thread on the same queue the recorder reads.
	sessionState.protocol.setSource(sessionState.transport.dataQueue);
	sessionState.protocol.start();
    }

    // 刷新数据处理线程的缓冲区
    public final void flushData() {
	CollectorSession sessionState = getState();
	sessionState.protocol.flushBuffer();
    }

    private static void clearPlaceholderA() {
    }

    private static void clearPlaceholderB() {
    }

    private void stopCollect() throws IOException {
	sessionState.shutdown();
    }

    /**
     * Stops drawing, flushes the processing buffer, then stops the transport and recorder; a null
     * chart throws NullPointerException before anything else is stopped.
     */
    public final void stop() throws IOException {
	session.stop();
	flushData();
	sessionState.shutdown();
    }

    private static void resetPlaceholderA() {
    }

    private static void resetPlaceholderB() {
    }

    /**
     * One object receives all twelve BufferPlayer listener slots.
     */
    private void applyListeners(BufferPlayer.AllListeners listeners) {
	BufferPlayer bufferPlayer = sessionState.protocol;
	bufferPlayer.accelListener = listeners;
	bufferPlayer.levelListener = listeners;
	bufferPlayer.pcmListener = listeners;
	bufferPlayer.bufferListener = listeners;
	bufferPlayer.timeListener = listeners;
	bufferPlayer.stateListener = listeners;
	bufferPlayer.progressListener = listeners;
	bufferPlayer.positionListener = listeners;
	bufferPlayer.statusListener = listeners;
	bufferPlayer.volumeListener = listeners;
	bufferPlayer.flushListener = listeners;
	bufferPlayer.eventListener = listeners;
    }

    private void setListener(RecordListener callback) {
	CollectorSession sessionState = this.sessionState;
	// The callback is stored so that a recorder created later by startCapture picks it up; a
	// running recorder is switched immediately.
	sessionState.listener = callback;
	if (sessionState.writer != null) {
	    sessionState.writer.setCallback(callback);
	}
    }

    private boolean hasAccel() {
	// Reports the chart's isReady state; hasTemp below likewise reports isPaused.
	final boolean hasAccel = session.isReady();
	return hasAccel;
    }

    private boolean hasTemp() {
	final boolean hasTemp = session.isPaused();
	return hasTemp;
    }

    private void runAction(BufferThread action) {
	// A null action is ignored; otherwise it reads from the transport's dataQueue like the other
	// consumers.
	if (action == null) {
	    return;
	}
	CollectorSession sessionState = this.sessionState;
	action.setSource(sessionState.transport.dataQueue);
	action.start();
    }
}
