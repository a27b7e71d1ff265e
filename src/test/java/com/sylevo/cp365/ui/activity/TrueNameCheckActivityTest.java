package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J11: the real-name form needs a name and an 18-character ID number, then saves them. */
@RunWith(RobolectricTestRunner.class)
public class TrueNameCheckActivityTest {

    @Test
    public void realNameIsSaved() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        TrueNameCheckActivity check = Robolectric.buildActivity(TrueNameCheckActivity.class).setup().get();
        ((TextView) check.findViewById(R.id.truename_name_et)).setText("张三");
        ((TextView) check.findViewById(R.id.truename_idcard_et)).setText("1101011990");
        check.findViewById(R.id.truename_commit_btn).performClick();
        // "1101011990" has ten characters, which is short of the eighteen the form needs, so only
        // the toast appears.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        ((TextView) check.findViewById(R.id.truename_idcard_et)).setText("110101199001011234");
        check.findViewById(R.id.truename_commit_btn).performClick();
        LoggedIn.settle(1500);
        // isFinishing being true is taken as the sign that the save went through and the screen
        // closed itself.
        assertTrue(check.isFinishing());
        backend.stop();
    }
}
