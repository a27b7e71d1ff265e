/*
 * Checks the find-password screen: asking for a reset code with no phone number gives a toast, and
 * a resend the server refuses leaves the first code good for confirming. Sending a code opens
 * another activity, which the test answers with RESULT_OK through receiveResult. Between the two
 * sends, the test restarts BackendStandIn with the failed-sends data listed ahead of the sample
 * data.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J05: asking for a reset code without a phone number says so; a code received still confirms after a refused resend. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordConfirmActivityTest {

    @Test
    public void codeNeedsThePhoneNumber() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        FindPasswordConfirmActivity find = Robolectric.buildActivity(FindPasswordConfirmActivity.class).setup().get();
        // With the phone box empty, the request stops at a toast.
        find.findViewById(R.id.findpwdconfirm_btn_getconfirmcode).performClick();
        LoggedIn.settle(100);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        backend.stop();
    }

    /** A resend the server refuses keeps the code already received good for confirming. */
    @Test
    public void aRefusedResendKeepsTheCodeReceived() throws Exception {
        BackendStandIn.start();
        FindPasswordConfirmActivity find = Robolectric.buildActivity(FindPasswordConfirmActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.findpwdconfirm_et_userphone)).setText("13800000000");
        find.findViewById(R.id.findpwdconfirm_btn_getconfirmcode).performClick();
        // The activity started by the get-code click is answered with RESULT_OK, which lets the
        // first send go ahead.
        shadowOf(find).receiveResult(shadowOf(find).getNextStartedActivity(), Activity.RESULT_OK, null);
        LoggedIn.settle(1000);
        // Sixty-one seconds of looper time let the first send's delayed work run out before the
        // resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        System.setProperty("cp365.backend.data", "src/test/backend-failed-sends" + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BackendStandIn.start();
            // The resend goes to the restarted backend, which refuses it with the toast checked
            // below.
            BookTestSupport.click(find.findViewById(R.id.findpwdconfirm_btn_getconfirmcode));
            shadowOf(find).receiveResult(shadowOf(find).getNextStartedActivity(), Activity.RESULT_OK, null);
            LoggedIn.settle(1000);
            assertEquals("发送过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
            ((EditText) find.findViewById(R.id.findpwdconfirm_et_confirmcode)).setText("2468");
            // Confirming with the code from the first send must still work after the refusal.
            BookTestSupport.click(find.findViewById(R.id.findpwdconfirm_btn_confirm));
            LoggedIn.settle(1000);
            // A successful confirm starts FindPasswordActivity.
            assertEquals(FindPasswordActivity.class.getName(), shadowOf(find).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The finally block runs BookTestSupport.unpaid even when an assertion above fails.
            BookTestSupport.unpaid();
        }
    }
}
