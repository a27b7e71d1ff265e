/*
 * Implements ProtocolHandler over a classic Bluetooth RFCOMM socket to the serial port profile
 * UUID. connect() either defers while the adapter is in state 10 or 11, or passes the remote
 * device to connectDevice, which cancels earlier work and starts a ConnectThread. When that
 * thread's blocking socket connect succeeds, connected() starts a ConnectedThread that reads into
 * a 1024-byte buffer and hands each read to the listener. write() sends only in STATE_CONNECTED,
 * and a failed connect or a lost connection moves state to STATE_LISTEN and notifies the listener.
 */
package com.calnenex.device.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.calnenex.bluetooth.DeviceCallback;
import com.calnenex.bluetooth.ProtocolHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * This class does all the work for setting up and managing Bluetooth
 */
public final class LegacyConnection implements ProtocolHandler {
    // Debugging
    private static final String TAG = "BluetoothService";
    private static final boolean DEBUG = true;

    // Serial port profile UUID
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

// Member fields
    private final BluetoothAdapter adapter;
    /**
     * Called from the caller's thread and from both worker threads.
     */
    private final DeviceCallback listener;
    Context appContext;
    /**
     * Non-null while an outgoing attempt runs; a failing ConnectThread compares itself with this
     * field to tell whether it is still the current attempt.
     */
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state;

    public final static int STATE_NONE = 0;       // we're doing nothing
    /**
     * Reached after a failed or lost connection; this class opens no listening socket.
     */
    public final static int STATE_LISTEN = 1;
       public final static int STATE_CONNECTING = 2; // now initiating an outgoing
    public final static int STATE_CONNECTED = 3;  // now connected to a remote device
    public final static int STATE_ENABLING = 4;    // waiting for the adapter to be enabled

    public final static String LOST_CONNECT_TEXT = "LOST CONNECT";
    public final static String UNABLE_CONNECT_TEXT = "UNABLE CONNECT";

    public final static int CODE_LOST_CONNECT = 94;
    public final static int CODE_UNABLE_CONNECT = 95;

    /**
     * Last device passed to connectDevice; disconnect() keeps it, so getDevice and
     * connectLastDevice still see it.
     */
    private BluetoothDevice connectingDevice;

    public LegacyConnection(Context context, DeviceCallback listener) {
        // Null on hardware without Bluetooth, in which case connect() returns at once.
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = STATE_NONE;
        appContext = context.getApplicationContext();
        this.listener = listener;
    }

    private synchronized void setState2(int state) {
        if (DEBUG) new StringBuilder("setState() ").append(this.state).append(" -> ").append(state);
        this.state = state;
    }

    /**
     * Cancels a pending attempt only while in state 2, always cancels an open connection, then
     * starts a new ConnectThread. Because this method holds the lock, a quick failure in the new
     * thread cannot set state 1 until setState2(2) has run.
     */
    private synchronized void connectDevice(BluetoothDevice device) {
        if (DEBUG) new StringBuilder("connect to: ").append((Object)device);
        if (this.state == 2 && this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        this.connectingDevice = device;
        (this.connectThread = new ConnectThread(device)).start();
        this.setState2(2);
    }

    private void connectByAddress(final String s) throws IllegalArgumentException {
        if (this.adapter == null) {
            return;
        }
        // For adapter states 10 and 11 the state becomes 4 (STATE_ENABLING) and no connection
        // starts. Only state 10 calls enable(), and nothing in this class resumes the attempt
        // afterwards.
        if (this.adapter.getState() == 10 || this.adapter.getState() == 11) {
            this.state = 4;
            if (this.adapter.getState() == 10) {
                this.adapter.enable();
            } else {
                this.adapter.getState();
            }
            return;
        }
        this.connectDevice(this.adapter.getRemoteDevice(s));
    }

    private synchronized int getState() {
        return this.state;
    }

    /**
     * Retries the remembered device; does nothing when none has been set.
     */
    private void connectLastDevice() {
        if (this.connectingDevice == null) {
            return;
        }
        this.connectDevice(this.connectingDevice);
    }

    /**
     * Same state change and callback as a failed ConnectThread, but without its current-attempt
     * check.
     */
    private void notifyUnableConnect() {
        this.setState2(1);
        this.listener.onError(DeviceCallback.ErrorCode.BT_ERROR_NO_MESSAGE);
    }

    private void notifyLostConnect() {
        this.setState2(1);
        this.listener.onDisconnected();
    }

    @Override
    public final int getType() {
        return 1;
    }

    private final class ConnectThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;


        public ConnectThread(BluetoothDevice device) {
            this.device = device;
            BluetoothSocket tmp = null;
            // Get a BluetoothSocket for a connection with the given BluetoothDevice
            try {
                // The insecure variant does not require an authenticated link; if creation fails,
                // socket stays null and run() reports the failure.
                tmp = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                Log.e(TAG, "create() failed", e);
            }
            socket = tmp;
        }

        @Override
        public final void run() {
            if (DEBUG) setName("BluetoothService ConnectThread");
            // Cancel discovery before connecting
            if (adapter.isDiscovering()) adapter.cancelDiscovery();

            // Make a connection to the BluetoothSocket
            try {
                if (socket == null) throw new IOException("socket not created");
                // Blocks until connected or failed; cancel() closing the socket ends the wait with
                // an IOException.
                socket.connect();
            } catch (IOException e) {
                // If this is still the current attempt, state goes to STATE_LISTEN and the
                // listener is told before the socket is closed.
                boolean current;
                synchronized (LegacyConnection.this) {
                    // An attempt replaced by connectDevice or cleared by disconnect no longer
                    // matches, so it fails without changing state or notifying.
                    current = connectThread == ConnectThread.this;
                    if (current) setState2(1);
                }
                // The listener is called outside the lock, so its callback does not run while this
                // object's monitor is held.
                if (current) listener.onError(DeviceCallback.ErrorCode.BT_ERROR_NO_MESSAGE);
                // Close the socket
                try {
                    if (socket != null) socket.close();
                } catch (IOException e2) {
                    Log.e(TAG, "unable to close() socket during connection failure", e2);
                }
                return;
            }

            // Reset the ConnectThread because we're done
            synchronized (LegacyConnection.this) {
                // Cleared before connected() so that its cancel step finds no ConnectThread and
                // does not close the socket just connected.
                connectThread = null;
            }

            // Start the connected thread
            connected(socket, device);
        }

        public final void cancel() {
            try {
                if (socket != null) socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }

    /**
     * listener.onDeviceFound runs before the state becomes STATE_CONNECTED. A write() made from
     * inside onDeviceFound therefore returns without sending.
     */
    public final synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {

        // Cancel the thread that completed the connection
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(socket);

        // Notify the listener of the connected device
        listener.onDeviceFound(device);

        // The ConnectedThread is already reading, so onData may arrive before isConnected() turns
        // true.
        setState2(3);
    }

    @Override
    public final void connect(String s) {
        
        
        if (this.adapter == null) {
            return;
        }
        if (this.adapter.getState() == 10 || this.adapter.getState() == 11) {
            this.state = 4;
            if (this.adapter.getState() == 10) {
                this.adapter.enable();
            } else {
                this.adapter.getState();
            }
            return;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address, and this method
        // does not catch it.
        this.connectDevice(this.adapter.getRemoteDevice(s));
        
    }

    @Override
    public final void write(byte[] bytes) {
        // The state and thread are read under the lock and the write happens outside it, so a slow
        // write does not block the other synchronized methods; the thread's own write lock keeps
        // concurrent writes one at a time.
        ConnectedThread r;
        synchronized (this) {
            if (state != 3) return;
            r = connectedThread;
        }
        r.write(bytes);
    }

    @Override
    public final synchronized void disconnect() {
        // Cancels both threads and moves to STATE_NONE without calling the listener; the cancelled
        // threads stay silent because of their current-attempt and running checks.
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}

        // Cancel any thread currently running a connection
        if (connectedThread != null) {connectedThread.cancel(); connectedThread = null;}

        setState2(0);
    }

    @Override
    public final synchronized boolean isConnected() {
        return state == 3;
    }

    @Override
    public final BluetoothDevice getDevice() {
        // The last device attempted, even if it never connected or has since disconnected.
        return this.connectingDevice;
    }

    private final class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        /**
         * Cleared by cancel() before the socket is closed, so the read failure that follows is not
         * reported as a lost connection.
         */
        boolean running = false;

        public ConnectedThread(BluetoothSocket socket) {
            if (DEBUG) setName("BluetoothService ConnectedThread");
            this.socket = socket;
            running = true;

            // Get the BluetoothSocket input and output streams
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "temp sockets not created", e);
            }

            this.inputStream = tmpIn;
            this.outputStream = tmpOut;

            // The thread starts itself here; connected() does not call start().
            this.start();
        }

        @Override
        public final void run() {
            System.currentTimeMillis();
            int bytes;
            // onData receives this same array on every read, so its first bytes entries are valid
            // only until the next read overwrites them.
            byte[] buffer = new byte[1024];
            // Keep listening to the InputStream while connected
            while (running) {
                try {

                    // Read from the InputStream
                    bytes = this.inputStream.read(buffer);

                    listener.onData(buffer, bytes);
                } catch (IOException e) {
                    Log.e(TAG, "disconnected", e);
                    // Only an unexpected failure moves state to STATE_LISTEN and calls
                    // onDisconnected.
                    if (running) {
                        setState2(1);
                        listener.onDisconnected();
                    }
                    break;
                }
            }
        }

        /**
         * Write failures are only logged, so the caller does not learn that data was lost.
         */
        public final synchronized void write(byte[] data) {
            try {
                this.outputStream.write(data);
            } catch (IOException e) {
                Log.e(TAG, "Exception during write", e);
            }
        }

        public final synchronized void cancel() {
            running = false;
            try {
                this.socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
    
}
