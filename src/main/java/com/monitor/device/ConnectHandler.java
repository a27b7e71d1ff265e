/*
 * Runs on the controller's Looper. It logs each session status message, then turns it into a
 * ConnectController transition: what selects the message group and arg1 the outcome.
 */
package com.monitor.device;

import android.os.Handler;
import android.os.Message;

final class ConnectHandler extends Handler {
    final ConnectController owner;

    ConnectHandler(ConnectController connectController) {
        owner = connectController;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        int ref = msg.arg1;
        ConnectController.logResult(what, ref);
        // 1001 with 3 or 4, 1002 with 2 or 3, and 1003 with 0 end the run as failed; 1002 with 1
        // starts connecting; 1003 with 1 ends the run as successful. Because finishMessage ignores
        // repeats, the first ending wins: 1002/2 followed by 1003/1 still counts as failed.
        switch (what) {
            case 1001:
                switch (ref) {
                    case 3:
                        owner.finishMessage(false);
                        break;
                    case 4:
                        owner.finishMessage(false);
                        break;
                }
                break;
            case 1002:
                switch (ref) {
                    case 1:
                        owner.setConnecting();
                        break;
                    case 2:
                        owner.finishMessage(false);
                        break;
                    case 3:
                        owner.finishMessage(false);
                        break;
                }
                break;
            case 1003:
                switch (ref) {
                    case 0:
                        owner.finishMessage(false);
                        break;
                    case 1:
                        owner.finishMessage(true);
                        break;
                }
                break;
            case 1004:
                Object volumeMessage = msg.obj;
                break;
            default:
                break;
        }
    }
}
