package com.c.c.recording;

import com.dallatec.io.SessionInfo;

/** 记录监听 */
public interface RecordListener {

	/**
	 * Called on the first writePacket, before the first block opens.
	 */
	void onStart(SessionInfo info); //开始记录

	void onStop(); //停住记录

	void onMark(); //开始标记

	/**
	 * Called by release after the last block is closed.
	 */
	void onStopped(SessionInfo info); //完成stop的后处理

	void onFlush(); //刷新

	void onError(); // 错误

}
