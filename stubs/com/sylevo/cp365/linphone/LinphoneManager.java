// Stand-in for the app's manager of its liblinphone SIP core (chat messages and calls). liblinphone
// is native code that can't be had here, so no core is ever made: the manager is not instantiated
// and every lookup of the core gives null, which the callers treat as "no SIP service".
package com.sylevo.cp365.linphone;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCore;

public class LinphoneManager {
    private static LinphoneManager instance;
    private LinphoneCore mLc;

    public static synchronized LinphoneManager getInstance() {
        return instance;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized LinphoneCore getLc() {
        return instance == null ? null : instance.mLc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return getLc();
    }

    public boolean isAutoAcceptCamera() {
        return false;
    }

    public boolean acceptCallWithParams(LinphoneCall call, LinphoneCallParams params) {
        return false;
    }

    public void newOutgoingCall(String to) {
    }
}
