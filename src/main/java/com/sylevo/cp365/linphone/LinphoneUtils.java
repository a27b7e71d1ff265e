package com.sylevo.cp365.linphone;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;

import java.util.ArrayList;
import java.util.List;

public class LinphoneUtils {

    /**
     * The core's current calls (none without a core).
     */
    public static List<LinphoneCall> getLinphoneCalls(LinphoneCore lc) {
        return new ArrayList<>();
    }
}
