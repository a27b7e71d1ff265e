package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J48: the personal centre's health-record entry lists the user's patients; a tapped one opens its record. */
@RunWith(RobolectricTestRunner.class)
public class DossiersListActviityTest {

    @Test
    public void patientsAreListedAndOpenTheirRecord() throws Exception {
        BackendStandIn.start();
        DossiersListActviity activity = Robolectric.buildActivity(DossiersListActviity.class,
                new Intent().putExtra("picurl", "")).setup().get();
        ListView list = activity.findViewById(R.id.dossiers_list_lv);
        BookTestSupport.await(() -> list.getAdapter().getCount() != 0);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DossierUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("ID"));
    }
}
