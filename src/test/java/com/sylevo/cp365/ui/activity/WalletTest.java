/*
 * Runs the wallet screens through Robolectric, each new activity built from the Intent its
 * predecessor started. Every check that depends on loaded data waits first; the toast and dialog
 * checks read the latest toast or dialog recorded by Robolectric's shadows. The top-up test runs
 * in two rounds: empty amount, then 100 on the default channel, and then the second channel.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J41: the wallet shows the balance and its cash flow; a top-up needs an amount and Alipay's stand-in cancels it. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void balanceAndTopUp() throws Exception {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TextView balance = account.findViewById(R.id.myaccount_balance);
        BookTestSupport.await(() -> balance.getText().length() > 0);
        assertEquals("￥50.00", balance.getText().toString());
        // The cash-flow list is checked only after the balance has appeared, with no wait of its
        // own, and must hold exactly 2 rows.
        assertEquals(2, ((RecyclerView) account.findViewById(R.id.include_recyclerview)).getAdapter().getItemCount());

        account.findViewById(R.id.myaccount_chargemoney).performClick();
        Intent toCharge = shadowOf(account).getNextStartedActivity();
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, toCharge).setup().get();
        RecyclerView channels = charge.findViewById(R.id.include_recyclerview);
        // The channel list may have no adapter until its data arrives, so the wait guards against
        // null before counting rows.
        BookTestSupport.await(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 0);
        charge.findViewById(R.id.charge_btn_docharge).performClick();
        // An empty amount is rejected at once with the toast "请输入充值金额" (enter a top-up amount),
        // with nothing awaited.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        BookTestSupport.await(() -> true);
        ((EditText) charge.findViewById(R.id.charge_et_money)).setText("100");
        charge.findViewById(R.id.charge_btn_docharge).performClick();
        BookTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // PayTask.pay in this project always returns resultStatus 6001, and the dialog text
        // checked here is the one shown for that result.
        assertEquals("用户中途取消", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The chosen channel is the one charged: WeChat, which is not installed here.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Picks the second row by child index, which matches adapter position 1 only while the
        // list is unscrolled.
        channels.getChildAt(1).performClick();
        BookTestSupport.click(charge.findViewById(R.id.charge_btn_docharge));
        BookTestSupport.await(() -> "未安装微信！".equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the awaited condition so that, should the wait end without it, the failure shows
        // the toast actually last shown.
        assertEquals("未安装微信！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawToTheBankCard() throws Exception {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.myaccount_drawmoney).performClick();
        InternetBankDrawActivity draw = Robolectric.buildActivity(InternetBankDrawActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        TextView canDraw = draw.findViewById(R.id.canbalance);
        // The commit button is usable only after the data loads, so the wait covers both the
        // amount and the enabled state.
        BookTestSupport.await(() -> canDraw.getText().length() > 0 && draw.findViewById(R.id.mtixian_commit).isEnabled());
        assertEquals("50.00", canDraw.getText().toString());

        draw.findViewById(R.id.mtixian_commit).performClick();
        // An empty amount opens a dialog, not a toast, whose alarm_message_tv reads "请输入提款金额"
        // (enter a withdrawal amount).
        assertEquals("请输入提款金额", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alarm_message_tv)).getText().toString());

        ((EditText) draw.findViewById(R.id.mtixian_inputdrawmoney)).setText("20");
        draw.findViewById(R.id.mtixian_commit).performClick();
        // Confirms the withdrawal of 20 through the newest dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.control_alarmdialog_ok).performClick();
        BookTestSupport.await(() -> draw.findViewById(R.id.rechare_back_btn) != null);
        // After submitting, rechare_back_btn exists and the input form's scroll view is GONE.
        assertEquals(View.GONE, draw.findViewById(R.id.mtixian_scrollview).getVisibility());
    }
}
