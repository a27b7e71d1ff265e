package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J05: asking for a reset code without a phone number says so. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordConfirmActivityTest {

    @Test
    public void codeNeedsThePhoneNumber() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        FindPasswordConfirmActivity find = Robolectric.buildActivity(FindPasswordConfirmActivity.class).setup().get();
        find.findViewById(R.id.findpwdconfirm_btn_getconfirmcode).performClick();
        LoggedIn.settle(100);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        backend.stop();
    }
}
