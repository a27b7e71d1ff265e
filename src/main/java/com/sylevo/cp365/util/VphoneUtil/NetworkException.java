/*
 * An exception that carries a network status code. Only the (status, msg) constructor sets the
 * status; the wrapping constructor leaves it at UNKNOW_STATUS, which is -1.
 */
package com.sylevo.cp365.util.VphoneUtil;

public class NetworkException extends Exception {

    public static final int UNKNOW_STATUS = -1;

    private static final long serialVersionUID = 8740567601464736005L;

    private int mNetworkStatus = UNKNOW_STATUS;

    public NetworkException(int status, String msg) {
        super(msg);
        mNetworkStatus = status;
    }

    public NetworkException(Exception e) {
        super(e);
    }

    public int getNetworkStatus() {
        return mNetworkStatus;
    }
}
