package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.o2o.health_care.demander.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J54: in the chat with a nurse, a typed message is sent and shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class NewSingleChatActivityTest {

    @Test
    public void sentMessageShows() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        Nurse nurse = new Nurse();
        nurse.setUserId("1001");
        nurse.setUserRealName("Nurse Li");
        nurse.setMsgStatus("1");
        final NewSingleChatActivity activity = Robolectric.buildActivity(NewSingleChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSingleChatActivity.class).putExtra("friendInfo", nurse)).setup().get();
        BookTestSupport.await(() -> activity.adapter != null);
        ((EditText) activity.findViewById(R.id.chat_text)).setText("hello nurse");
        activity.findViewById(R.id.btn_send_msg).performClick();
        final RecyclerView list = activity.findViewById(R.id.chat_list_recyclerview);
        BookTestSupport.await(() -> list.getChildCount() > 0);
        assertEquals("hello nurse", ((TextView) list.getChildAt(0).findViewById(R.id.single_chat_text)).getText().toString());
    }
}
