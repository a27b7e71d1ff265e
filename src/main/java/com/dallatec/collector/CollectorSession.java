/*
 * Owns the pieces of one collection run. These are the EcgMonitor transport and the BufferPlayer
 * processing thread, both created with the session, and a SensorRecorder that exists only between
 * startCapture and shutdown. Each consumer is fed from transport.dataQueue. The recorder callback
 * is stored on the session so that each new recorder picks it up.
 */
package com.dallatec.collector;

import com.c.c.recording.BufferPlayer;
import com.c.c.recording.BufferThread;
import com.c.c.recording.EcgMonitor;
import com.c.c.recording.RecordListener;
import com.c.c.recording.SensorRecorder;

import java.io.IOException;

/**
 * 封装传输通道、数据处理线程与录制器的生命周期。
 * 提供启动采集、开始录制、停止、设置监听等操作。
 */
public final class CollectorSession {

    /**
     * 底层传输通道
     */
    public EcgMonitor transport = new EcgMonitor();

    private EcgMonitor getSource() {
	return transport;
    }

    private void startCollect() throws Exception {
	transport.start();
    }

    /**
     * 数据处理线程
     */
    public BufferPlayer protocol = new BufferPlayer();

    private void initProtocol() {
	BufferPlayer bufferPlayer = this.protocol;
	// The source is attached before the thread is started.
	bufferPlayer.setSource(transport.dataQueue);
	bufferPlayer.start();
    }

    private void closeProtocol() {
	this.protocol.flushBuffer();
    }

    private static void resetPlaceholderA() {
    }

    private static void resetPlaceholderB() {
    }

    /**
     * 录制器对象
     */
    public SensorRecorder writer;

    private void flushTransport() {
	transport.loadConfig();
    }

    private void startCapture(long startTimeMillis, String filePath) throws IllegalArgumentException, IOException {
	getClass().getSimpleName();
	// 停止已有的录制器
	SensorRecorder sensorRecorder = this.writer;
	// shutdown stops the transport as well as the old recorder before the new recorder is made.
	if (sensorRecorder != null) {
	    shutdown();
	}

	writer = new SensorRecorder();

	// 启动录制器
	SensorRecorder recorder = this.writer;
	// The recorder starts before loadConfig and startRecording and takes whichever listener is
	// stored at this moment.
	recorder.setSource(transport.dataQueue);
	recorder.setCallback(this.listener);
	recorder.start();

	// 刷新 transport 设置
	flushTransport();

	// 启动 transport 录制
	transport.startRecording(startTimeMillis, filePath);
    }

    /**
     * Always stops the transport, and stops the recorder only if present; clearing writer lets the
     * next startCapture create a fresh one.
     */
    public final void shutdown() throws IOException {
	transport.stop();
	SensorRecorder sensorRecorder = this.writer;
	if (sensorRecorder != null) {
	    sensorRecorder.stop();
	    this.writer = null;
	}
    }

    private void runAction(BufferThread action) {
	if (action == null) {
	    return;
	}

	action.setSource(transport.dataQueue);
	action.start();
    }

    /**
     * All twelve listener slots point at the same object.
     */
    private void applyListeners(BufferPlayer.AllListeners listeners) {
	BufferPlayer bufferPlayer = this.protocol;
	{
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
    }

    /**
     * 录制器回调
     */
    public RecordListener listener;

    /**
     * Stored for recorders created later and applied now to one that is already running.
     */
    private void setListener(RecordListener listener) {
	// 设置回调
	this.listener = listener;
	SensorRecorder recorder = this.writer;
	if (recorder != null) {
	    recorder.setCallback(listener);
	}
    }

    private void setTransportListener(EcgMonitor.Listener listener) {
	// Replaces the transport's listener field directly.
	transport.listener = listener;
    }
}
