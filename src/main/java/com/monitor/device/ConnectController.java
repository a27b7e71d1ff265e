/*
 * Owns one data session at a time and tracks its progress as idle, connecting or finished.
 * startType builds the session for a numeric type and wires it to the shared listener and to a
 * ConnectHandler. That handler turns the session's messages into setConnecting and finishMessage
 * calls. finishMessage acts once per run, since it returns early once state is STATE_FINISHED, and
 * startType sets state back to STATE_IDLE.
 */
package com.monitor.device;

import android.os.Handler;

import com.dallatec.collector.ChartSurfaceBase;
import com.c.c.recording.Callbacks;

public class ConnectController {
    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_FINISHED = 2;

    static final boolean DEBUG = true;

    ChartSurfaceBase session;
    // 回调
    SessionCallback callback;
    int state = STATE_IDLE;
    Callbacks.CombinedListener listener = new EmptyListener(this);

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so this
     * controller must be created on a thread that has one.
     */
    protected Handler handler = new ConnectHandler(this);

    public interface SessionCallback {
        public void onStart();
        public void onStop();
    }

    public ConnectController() {
        state = STATE_IDLE;
    }

    private ChartSurfaceBase getSession() {
        return session;
    }

    private boolean startType(int type, SessionCallback sessionCallback) {
        // A live session is only torn down here, and false is returned without building a new one;
        // a second call, made with no session present, starts the requested type.
        if (session != null) {
            session.stop();
            session.dataSource = null;
            session.setUiHandler(null);
            session = null;
            return false;
        }
        state = STATE_IDLE;
        callback = sessionCallback;

        // 100000 builds EcgDevice. 200000 builds a FastStartSession and registers its plug
        // receivers after wiring. 400000 builds a DeviceMonitor with its pending work cleared. Any
        // other value leaves session null and returns false.
        switch (type) {
            case 100000:
                setSession(new EcgDevice());
                break;
            case 200000:
                FastStartSession fastStart = new FastStartSession();
                setSession(fastStart);
                fastStart.audioManager.registerPlugReceivers();
                break;
            case 400000:
                DeviceMonitor deviceMonitor = new DeviceMonitor();
                setSession(deviceMonitor);
                deviceMonitor.clearPending();
                deviceMonitor.resetPending();
                break;
        }
        return session != null;
    }

    private void setSession(ChartSurfaceBase current) {
        this.session = current;
        current.dataSource = listener;
        session.setUiHandler(handler);
    }

    private void setFinished() {
        state = STATE_FINISHED;
    }

    void setConnecting() {
        // The reset runs only on the change into STATE_CONNECTING, so repeated connecting messages
        // do not reset the session again.
        if (state != STATE_CONNECTING) {
            state = STATE_CONNECTING;
            if (session != null) {
                session.reset();
            }
        }
    }

    private void stopSession() {
        if (session == null) {
            return;
        }
        session.reset();
    }

    void finishMessage(boolean isOk) {
        if (state == STATE_FINISHED) {
            return;
        }
        if (DEBUG) {
            String msg = "log:  msgFinish  isOk:" + isOk
                    + ",callback:" + callback;
        }
        state = STATE_FINISHED;
        if (callback != null && isOk) {
            String tag = session.getDescription();
        }
        if (isOk && session != null) {
            int counter = session.frameCounter;
        }
        state = STATE_FINISHED;
    }

    /**
     * Maps a message code and its arg1 to status text. 1001 with 1 to 4 means connecting,
     * connected, interrupted or failed. 1002 with 1 to 3 means device plugged in, unplugged, or
     * Bluetooth device not bonded. 1003 with 0 or 1 means init failed or succeeded, and 1004 means
     * device parameters. Unlisted pairs give an empty string.
     */
    static void logResult(int what, int ref) {
        String tag = "";
        switch (what) {
            case 1001:
                switch (ref) {
                    case 1:
                        tag = "连接中……";
                        break;
                    case 2:
                        tag = "连接成功";
                        break;
                    case 3:
                        tag = "连接中断";
                        break;
                    case 4:
                        tag = "连接失败";
                        break;
                }
                break;
            case 1002:
                switch (ref) {
                    case 1:
                        tag = "插入设备";
                        break;
                    case 2:
                        tag = "拔出设备";
                        break;
                    case 3:
                        tag = "蓝牙设备未绑定，连接失败";
                        break;
                }
                break;
            case 1003:
                switch (ref) {
                    case 0:
                        tag = "初始化失败";
                        break;
                    case 1:
                        tag = "初始化成功";
                        break;
                }
                break;
            case 1004:
                tag = "设备参数";
                break;
        }
        if (DEBUG) {
            String message = "log:  what:" + what
                    + ",type:" + ref
                    + ",msg:" + tag;
        }
    }


    private void release() {
        // State becomes finished before teardown, so a finish message arriving later is ignored;
        // the listener and handler are detached before stop().
        state = STATE_FINISHED;
        if (session != null) {
            session.dataSource = null;
            session.setUiHandler(null);
            session.stop();
            session = null;
        }
    }

}
