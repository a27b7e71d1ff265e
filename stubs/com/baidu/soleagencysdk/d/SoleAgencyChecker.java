// Stand-in for the Baidu sole-agency (exclusive distribution) check, which asks the Baidu mobile
// assistant and Baidu's server whether this install came through the Baidu market. Neither can be
// had here, so like a licence server it always refuses: the callback gets passed = false.
package com.baidu.soleagencysdk.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.soleagencysdk.api.CheckCompletion;

public class SoleAgencyChecker {
    private boolean released;

    public void startCheck(Activity activity, final CheckCompletion completion) {
        released = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && completion != null) {
                    completion.onCheckComplete(false, "sole agency check refused");
                }
            }
        });
    }

    public void release(Activity activity) {
        released = true;
    }
}
