// Stand-in for the app's LianLian quick-payment helper. Its payment service can't be had here, so
// every payment ends unpaid: the activity hears result 0 with the message "支付已取消" (payment cancelled).
package com.sylevo.cp365.util;

import android.app.Activity;

public class LianLianPayUtil {

    public interface ILianLianPayCallback {
        /**
         * result 1 is paid.
         */
        void onLianLianPayEnd(int result, String resultString);
    }

    private Activity activity;

    public LianLianPayUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts paying the order the server signed (payInfo).
     */
    public void pay(String payInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof ILianLianPayCallback) {
                    ((ILianLianPayCallback) activity).onLianLianPayEnd(0, "支付已取消");
                }
            }
        });
    }
}
