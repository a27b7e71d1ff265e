/*
 * Checks that the referral earnings screen fills its list from the backend. The backend is started
 * and an account logged in before the activity is built, so the screen's first request goes out
 * with a session. The item count is read only after LoggedIn.settle has given the reply time to
 * arrive.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the referral earnings list shows the bonuses. */
@RunWith(RobolectricTestRunner.class)
public class QREarnListActivityTest {

    @Test
    public void listShowsTheBonuses() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        QREarnListActivity earnings = Robolectric.buildActivity(QREarnListActivity.class).setup().get();
        LoggedIn.settle(1500);
        assertEquals(2, ((RecyclerView) earnings.findViewById(R.id.include_recyclerview)).getAdapter().getItemCount());
        backend.stop();
    }
}
