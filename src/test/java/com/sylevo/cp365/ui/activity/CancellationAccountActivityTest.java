package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J08: cancelling the account needs the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class CancellationAccountActivityTest {

    @Test
    public void cancellingNeedsTheCode() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        CancellationAccountActivity cancel = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        LoggedIn.settle(1000);
        cancel.findViewById(R.id.cancellation_btn_confirm).performClick();
        LoggedIn.settle(100);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        backend.stop();
    }
}
