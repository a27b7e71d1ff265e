/*
 * Runs short command sequences against the session held by the SDK engine. Each helper checks that
 * the session is connected, calls isPaused, waits 200 ms between steps and ends with isReady. That
 * blocks the calling thread for 400 to 600 ms. With no connection, a helper returns false or -1
 * before any further call.
 */
package com.monitor.device;

import com.dallatec.collector.ChartSurfaceBase;
import com.calnenex.sdk.EcgSdk;

public final class ConnectHelper {

    private static boolean tryDisconnectCheck() {
        ChartSurfaceBase session = currentSession();
        if (!session.isConnected()) {
            return false;
        }
        session.isPaused();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // Catching the exception clears the thread's interrupt flag, and the sequence carries
            // on.
            e.printStackTrace();
        }
        boolean disconnect = true;
        session.setStreaming(disconnect);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        session.isReady();
        return true;
    }

    private static boolean tryConnectCheck() {
        ChartSurfaceBase session = currentSession();
        if (!session.isConnected()) {
            return false;
        }
        session.isPaused();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        session.setStreaming(false);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        session.isReady();
        return true;
    }

    private static int readState() {
        int userState = -1;
        ChartSurfaceBase session = currentSession();
        if (!session.isConnected()) {
            return userState;
        }
        session.isPaused();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A value comes back only when readFilterFlag is true: 1 or 0 from isFilterEnabled, and -1
        // otherwise. A FastStartSession returns false here, so readState gives -1 for it.
        if (session.readFilterFlag()) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            userState = session.isFilterEnabled() ? 1 : 0;
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        session.isReady();
        return userState;
    }

    private static ChartSurfaceBase currentSession() {
        return EcgSdk.getEngine().session;
    }
}
