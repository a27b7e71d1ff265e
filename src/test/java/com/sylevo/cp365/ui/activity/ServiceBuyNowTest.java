/*
 * Opens the service page straight from an intent that names the role, service and sub-service
 * codes, the unit price and the title, but no booking screen. It checks that the next button then
 * places the order and starts TzOrderPaymentActivity.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylevo.cp365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A service page opened with no booking screen named, as a voucher opens it, buys the service at once: 立即购买 orders it and opens its payment. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBuyNowTest {
    @Test
    public void buyNowOrdersAndOpensPayment() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceProductionHasNextStepActivity.class)
                .putExtra("roleCode", "002").putExtra("serviceCode", "002").putExtra("service_a_code", "002")
                .putExtra("singlePrice", "120").putExtra("servetitle", "静脉输液");
        ServiceProductionHasNextStepActivity page = Robolectric.buildActivity(ServiceProductionHasNextStepActivity.class, intent).setup().get();
        BookTestSupport.click(page.findViewById(R.id.next_btn));
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it and
        // the following getNextStartedActivity still returns the payment screen.
        BookTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(TzOrderPaymentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
