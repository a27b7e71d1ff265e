/*
 * Types a keyword on the search screen and fires both the search editor action and an Enter key
 * press on the box. After LoggedIn.settle it expects the providers found to fill the role tab's
 * list.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16: a keyword typed on the search screen opens a tab per role and lists the providers found. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabActivityTest {

    @Test
    public void keywordListsProviders() throws Exception {
        BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        SearchTabActivity screen = Robolectric.buildActivity(SearchTabActivity.class).setup().get();
        TextView box = screen.findViewById(R.id.search_tv_searchcontent);
        box.setText("输液");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        LoggedIn.settle(2000);

        // The list is looked up from the window's decor view, which covers every view attached to
        // the window and not only the activity's content.
        RecyclerView list = screen.getWindow().getDecorView().findViewById(R.id.recyclerview_searchdoctor);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
