/*
 * Checks the change-password screen. A repeat that differs from the new password is refused with a
 * toast, and a matching one is posted and closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.customview.CleanEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J06: change the password; a repeat that differs is refused, a matching one is posted. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    /**
     * Each password box is a ViewGroup whose first child is a CleanEditTextView; the text goes
     * into that view's edittext field.
     */
    private static void type(ChangePassWordActivity screen, int box, String text) {
        ((CleanEditTextView) ((ViewGroup) screen.findViewById(box)).getChildAt(0)).edittext.setText(text);
    }

    @Test
    public void newPasswordIsPosted() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        type(change, R.id.modifypwd_old_ll, "old123");
        type(change, R.id.modifypwd_new_ll, "abc123");
        // The repeat, abc124, differs from the new password, abc123, in its last character.
        type(change, R.id.modifypwd_repeat_ll, "abc124");
        change.findViewById(R.id.modifypwd_ok_btn).performClick();
        LoggedIn.settle(100);
        assertEquals("您的输入有误，请重新输入。", ShadowToast.getTextOfLatestToast());

        // Both boxes are typed again, so the second try pairs abc123 with abc123.
        type(change, R.id.modifypwd_new_ll, "abc123");
        type(change, R.id.modifypwd_repeat_ll, "abc123");
        change.findViewById(R.id.modifypwd_ok_btn).performClick();
        // The longer wait lets the post to the backend return before the toast is read.
        LoggedIn.settle(1500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // isFinishing shows the screen closes itself after a successful change.
        assertTrue(change.isFinishing());
        backend.stop();
    }
}
