/*
 * Exercises the account-cancellation screen: refusing to confirm without an SMS code, the single
 * login screen opened after a successful cancellation, and a refused resend that must not spoil a
 * code already received. Sending a code opens another activity first, and the tests answer it
 * through receiveResult with RESULT_OK so the send goes ahead. Delayed main-looper work is run
 * with idleFor, and toasts and dialogs are read through Robolectric's shadows.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J08: cancelling the account needs the SMS code; once it is cancelled, the login opens once. */
@RunWith(RobolectricTestRunner.class)
public class CancellationAccountActivityTest {

    @Test
    public void cancellingNeedsTheCode() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        CancellationAccountActivity cancel = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        LoggedIn.settle(1000);
        // With the code box left empty, confirm only shows a toast and sends nothing.
        cancel.findViewById(R.id.cancellation_btn_confirm).performClick();
        LoggedIn.settle(100);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        backend.stop();
    }

    @Test
    public void okOnTheSuccessOpensTheLoginOnce() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        CancellationAccountActivity cancel = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        LoggedIn.settle(1000);
        cancel.findViewById(R.id.cancellation_btn_getconfirmcode).performClick();
        // The activity started by the get-code click is answered with RESULT_OK, which lets the
        // code request reach the backend.
        shadowOf(cancel).receiveResult(shadowOf(cancel).getNextStartedActivity(), Activity.RESULT_OK, null);
        LoggedIn.settle(1000);
        ((EditText) cancel.findViewById(R.id.cancellation_et_confirmcode)).setText("2468");
        cancel.findViewById(R.id.cancellation_btn_confirm).performClick();
        LoggedIn.settle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Six seconds of main-looper time run any delayed tasks, so a second, late login start
        // would also be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        int logins = 0;
        // Every queued started intent is drained, and only the login activity's intents are
        // counted; exactly one must be found.
        for (Intent started; (started = shadowOf(cancel).getNextStartedActivity()) != null; ) {
            logins += MGNewLoginActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);
        backend.stop();
    }

    /** A resend the server refuses keeps the code already received good for confirming. */
    @Test
    public void aRefusedResendKeepsTheCodeReceived() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        CancellationAccountActivity cancel = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        LoggedIn.settle(1000);
        cancel.findViewById(R.id.cancellation_btn_getconfirmcode).performClick();
        shadowOf(cancel).receiveResult(shadowOf(cancel).getNextStartedActivity(), Activity.RESULT_OK, null);
        LoggedIn.settle(1000);
        // Sixty-one seconds of looper time let the delayed work from the first send run out before
        // the second request is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The failed-sends data is listed ahead of the sample data, and BackendStandIn is
        // restarted so the next send is refused.
        System.setProperty("cp365.backend.data", "src/test/backend-failed-sends" + java.io.File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BackendStandIn.start();
            BookTestSupport.click(cancel.findViewById(R.id.cancellation_btn_getconfirmcode));
            shadowOf(cancel).receiveResult(shadowOf(cancel).getNextStartedActivity(), Activity.RESULT_OK, null);
            LoggedIn.settle(1000);
            // The refusal surfaces as this toast.
            assertEquals("发送过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
            ((EditText) cancel.findViewById(R.id.cancellation_et_confirmcode)).setText("2468");
            // This confirm uses the code from the first, successful send.
            BookTestSupport.click(cancel.findViewById(R.id.cancellation_btn_confirm));
            LoggedIn.settle(1000);
            // The toast is unchanged and a dialog is showing, so confirming raised no new error
            // and the code still worked.
            assertEquals("发送过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The finally block runs BookTestSupport.unpaid even when an assertion above fails.
            BookTestSupport.unpaid();
        }
    }
}
