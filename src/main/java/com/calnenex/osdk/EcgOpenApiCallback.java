/*
 * Groups the contracts an app uses to hear from the ECG SDK: listener interfaces for Bluetooth
 * scanning, device state, login, registration and recording, plus the enums passed to their
 * failure methods. EcgOpenApiHelper takes these callbacks as arguments and reports some failures
 * itself before any background work starts. The nested types share no state; each listener
 * interface is paired with the failure enum its failure method receives.
 */
package com.calnenex.osdk;

import android.bluetooth.BluetoothDevice;

public class EcgOpenApiCallback {
    /**
     * Negative codes sit apart from the int values deviceNotReady and deviceReady may otherwise
     * receive, so a caller can test the sign first.
     */
    public static final int DEVICE_NOT_READY_NOT_SUPPORT_DEVICE = -2;
    public static final int DEVICE_NOT_READY_UNKNOWN_DEVICE = -1;

    public static interface BluetoothCallback {
        public abstract void finished();

        public abstract void foundNewDevice(BluetoothDevice dev, int rssi);

        public abstract void start();
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants.
     */
    public static interface EcgConstant {
        int ECG_BATTERY = 4;
        int ECG_HEART = 3;
        int ECG_RR = 8;
    }

    /**
     * EcgOpenApiHelper.login reports LOGIN_FAIL_OSDK_INIT_ERROR, LOGIN_FAIL_NO_OPENID and
     * LOGIN_FAIL_NO_NET itself; the SYS_ constants repeat by name those at the end of
     * REGISTER_FAIL_MSG, but the two enums are distinct types.
     */
    public enum LOGIN_FAIL_MSG {
        LOGIN_FAIL_NO_RESPOND,
        LOGIN_FAIL_NO_USER,
        LOGIN_FAIL_NO_NET,
        LOGIN_FAIL_NO_OPENID,
        LOGIN_FAIL_OSDK_INIT_ERROR,
        LOGIN_FAIL_UNAUTHORIZED,
        LOGIN_FAIL_ACCOUNT_FROZEN,
        LOGIN_FAIL_PACKAGE_NAME_MISMATCH,
        SYS_0,
        SYS_USER_EXIST_E,
        SYS_THIRD_PARTY_ID_CHECKING,
        SYS_APP_ID_CHECKING,
        SYS_APP_PACKAGE_ID_NOT_EXIST,
        SYS_APP_ID_ERROR,
        SYS_THIRD_PARTY_ID_NOT_EXIST,
        SYS_LOW_VERSION,
    }

    /**
     * Early failures and the offline same-user success are delivered synchronously on the thread
     * that called login; with a network, login hands the callback to a new thread named "login".
     */
    public interface LoginCallback {

        public abstract void loginFailed(LOGIN_FAIL_MSG example);

        public abstract void loginOk();

    }

    public static interface OsdkCallback {

        public abstract void deviceNotReady(int code);

        public abstract void devicePlugIn();

        public abstract void devicePlugOut();

        public abstract void deviceReady(int code);

        public abstract void deviceSocketConnect();

        public abstract void deviceSocketLost();

    }

    /**
     * Passed to RecordCallback.startFailed.
     */
    public enum RECORD_FAIL_MSG {
        RECORD_FAIL_DEVICE_NO_RESPOND,
        RECORD_FAIL_DEVICE_NOT_READY,
        RECORD_FAIL_OSDK_INIT_ERROR,
        RECORD_FAIL_A_RECORD_RUNNING,
        RECORD_FAIL_NOT_LOGIN,
        RECORD_FAIL_PARAMETER,
        RECORD_FAIL_VALIDATE_SDK_FAILED,
        RECORD_FAIL_VALIDATE_SDK_FAILED_NETWORK_UNAVAILABLE,
        RECORD_FAIL_VALIDATE_SDK_FAILED_PACKAGE_NAME_MISMATCH,
        RECORD_FAIL_VALIDATE_SDK_FAILED_ACCOUNT_FROZEN,
        RECORD_FAIL_LOW_VERSION
    }

    public interface RecordCallback {

        public abstract void battery(int battery);

        public abstract void ecg(int[] data);

        public abstract void heartRate(int heart);

        public abstract void leadOff(boolean has);

        public abstract void RR(int rrData);

        public abstract void recordEnd(String date);

        public abstract void recordStart(String date);

        public abstract void recordStatistics(String path, int time,
                                              int[] hrData, int[] rrData, int errorHrCount);

        public abstract void startFailed(RECORD_FAIL_MSG errorMsg);

        public abstract void recordTime(int seconds);

        public abstract void addAccelerate(short x, short y, short z);

        public abstract void addAccelerateVector(float vector);
    }

    /**
     * EcgOpenApiHelper.registerUser reports REGISTER_FAIL_USER_INFO_ERROR,
     * REGISTER_FAIL_OSDK_INIT_ERROR and REGISTER_FAIL_NO_NET itself, in that order of checking.
     */
    public enum REGISTER_FAIL_MSG {
        REGISTER_FAIL_NO_RESPOND,
        REGISTER_FAIL_USER_EXIST,
        REGISTER_FAIL_NO_NET,
        REGISTER_FAIL_OSDK_INIT_ERROR,
        REGISTER_FAIL_USER_INFO_EMPTY,
        REGISTER_FAIL_USER_INFO_ERROR,
        REGISTER_FAIL_UNAUTHORIZED,
        REGISTER_FAIL_ACCOUNT_FROZEN,
        REGISTER_FAIL_PACKAGE_NAME_MISMATCH,
        SYS_0,
        SYS_USER_EXIST_E,
        SYS_THIRD_PARTY_ID_CHECKING,
        SYS_APP_ID_CHECKING,
        SYS_APP_PACKAGE_ID_NOT_EXIST,
        SYS_APP_ID_ERROR,
        SYS_THIRD_PARTY_ID_NOT_EXIST,
        SYS_LOW_VERSION,
    }

    /**
     * registerUser calls this callback unwrapped on the caller's thread for early failures, and
     * passes it to the "register" thread otherwise.
     */
    public interface RegisterCallback {

        public abstract void registerFailed(REGISTER_FAIL_MSG example);

        public abstract void registerOk();

    }

}
