package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;
import com.sylevo.cp365.caibodata.HotServiceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J32: the home lab test form (service 011) asks for a visit time and an e-mail, then saves the order and opens the payment. */
@RunWith(RobolectricTestRunner.class)
public class TzLiteHealthWriteInfoActivityTest {

    private static TzLiteHealthWriteInfoActivity form() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        // Gson fills the DataEntity by field name, giving role and first service code 011, second
        // code 001 and single price "99" for the "HotServiceItem" extra.
        HotServiceData.DataEntity service = new Gson().fromJson("{\"serviceName\":\"上门检验\",\"roleCode\":\"011\",\"firSvCode\":\"011\","
                + "\"scdSvCode\":\"001\",\"singlePrice\":\"99\",\"serviceTime\":\"1\",\"code\":\"001\"}", HotServiceData.DataEntity.class);
        Intent intent = new Intent(CaiboApp.getInstance(), TzLiteHealthWriteInfoActivity.class).putExtra("HotServiceItem", service);
        TzLiteHealthWriteInfoActivity form = Robolectric.buildActivity(TzLiteHealthWriteInfoActivity.class, intent).setup().get();
        LoggedIn.settle(1500);
        return form;
    }

    /** J32: an address picked from the list, other than the default, is the one the order goes to. */
    @Test
    public void pickedAddressIsKept() throws Exception {
        TzLiteHealthWriteInfoActivity form = form();
        form.jumpToAddress();
        Intent toAddress = shadowOf(form).getNextStartedActivityForResult().intent;
        // The answer has isempty false, an address text, id "12" and CITYCODE "289", and the id is
        // what the order must carry.
        shadowOf(form).receiveResult(toAddress, Activity.RESULT_OK, new Intent().putExtra("isempty", false)
                .putExtra("address", "上海市浦东新区世纪大道100号").putExtra("id", "12").putExtra("CITYCODE", "289"));
        LoggedIn.settle(1500);
        assertEquals("上海市浦东新区世纪大道100号", form.my_address_detail.getText().toString());
        // The order keeps the picked address id, not its text.
        assertEquals("12", form.orderInfoData.getAddress());
    }

    @Test
    public void checksTimeAndEmailThenPosts() throws Exception {
        TzLiteHealthWriteInfoActivity form = form();

        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this

        form.findViewById(R.id.medicallyexam_time_rl).performClick();
        Intent toTime = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AppointmentTimeSelectActivity.class.getName(), toTime.getComponent().getClassName());
        // The picker's day and hour rows read against its panel; 确定 hands the shown time back.
        AppointmentTimeSelectActivity picker = Robolectric.buildActivity(AppointmentTimeSelectActivity.class, toTime).setup().get();
        LoggedIn.settle(700);
        assertTrue(picker.findViewById(R.id.title).isShown());
        // The panel colour is read from the picker's background, which must be a ColorDrawable or
        // this cast throws.
        int panel = ((ColorDrawable) picker.mPickerUI.getBackground()).getColor();
        for (int row = 2; row <= 3; row++) { // the picked day, the day after it
            TextView day = (TextView) picker.mPickerUI.mPickerUIListView.getAdapter().getView(row, null, picker.mPickerUI.mPickerUIListView);
            // Each day text, laid over the panel, must differ in lightness from the panel by more
            // than 0.3, with the panel taken over white (behind 1). For example, opaque black text
            // on an opaque white panel gives 0 against 1, a difference of 1.
            assertTrue(day.getText().toString(), Math.abs(lightness(day.getCurrentTextColor(), lightness(panel, 1)) - lightness(panel, 1)) > 0.3);
        }
        picker.findViewById(R.id.yes_tv).performClick();
        // The picker's own result code and intent are handed to the form, so the form receives
        // exactly what 确定 set.
        shadowOf(form).receiveResult(toTime, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) form.findViewById(R.id.medicallyexam_time_tv)).getText().toString();
        // The shown time must begin with adapter item 2 followed by a space, so the picked day
        // comes first in the text.
        assertTrue(shown, shown.startsWith(picker.mPickerUI.mPickerUIListView.getAdapter().getItem(2) + " "));
        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写电子邮箱", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) form.findViewById(R.id.medicallyexam_email_et)).setText("zhang@example.com");
        // Clearing the earlier starts, the time picker among them, leaves the payment screen as
        // the next started activity.
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.next_btn).performClick();
        LoggedIn.settle(1500);
        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Lightness 0..1 of a colour laid over a background of lightness behind. */
    private static double lightness(int color, double behind) {
        // The weighted sum 0.299R + 0.587G + 0.114B over 255 maps a colour to 0..1, so pure white
        // gives 1.0 and pure black gives 0.
        double value = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // Alpha blends the value over behind. Alpha 255 gives the colour's own value, alpha 0
        // gives behind, and alpha 128 gives about 0.502 of the value plus 0.498 of behind.
        return value * Color.alpha(color) / 255 + behind * (1 - Color.alpha(color) / 255.0);
    }
}
