/*
 * Opens the providers screen as a logged-in user with BackendStandIn running and expects its list
 * to hold two providers.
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

/** J18: "my doctors and nurses" from the personal centre lists the user's providers. */
@RunWith(RobolectricTestRunner.class)
public class MyNurseActivityTest {

    @Test
    public void listsTheUsersProviders() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        MyNurseActivity screen = Robolectric.buildActivity(MyNurseActivity.class).setup().get();
        LoggedIn.settle(1500);

        RecyclerView list = screen.findViewById(R.id.include_recyclerview);
        // Laying the list out in a 1080 by 1920 box makes it create and bind rows. Binding then
        // runs over the loaded providers, not only the count.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
