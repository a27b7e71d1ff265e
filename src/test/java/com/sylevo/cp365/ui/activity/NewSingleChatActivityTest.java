/*
 * Exercises the chat screen opened for a nurse passed in the "friendInfo" extra. On every
 * expression page, the delete cell must remove just the character before the cursor. A destroyed
 * screen must not add a message that the chat manager announces afterwards.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Nurse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-to-one chat: the delete cell of either expression page removes the character before the cursor. */
@RunWith(RobolectricTestRunner.class)
public class NewSingleChatActivityTest {

    @Test
    public void deleteCellRemovesOnlyTheCharacterBeforeTheCursor() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        Nurse nurse = new Nurse();
        nurse.setUserId("N01");
        nurse.setUserRealName("李护士");
        nurse.setMsgStatus("1");
        NewSingleChatActivity chat = Robolectric.buildActivity(NewSingleChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSingleChatActivity.class).putExtra("friendInfo", nurse)).setup().get();
        EditText text = chat.findViewById(R.id.chat_text);
        // Text and cursor are reset on each pass, so every page is judged on its own.
        for (GridView page : chat.gridViews) {
            text.setText("abcd");
            // A cursor at 2 sits between "b" and "c", so deleting the one character before it
            // turns "abcd" into "acd".
            text.setSelection(2);
            // Position 20 is taken as the delete cell on every page. The clicked view is null and
            // the id is 20.
            page.performItemClick(null, 20, 20);
            assertEquals("acd", text.getText().toString());
        }
    }

    /** A chat screen that has been left hears no more incoming messages. */
    @Test
    public void closedChatTakesNoIncomingMessage() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        Nurse nurse = new Nurse();
        nurse.setUserId("N01");
        nurse.setUserRealName("李护士");
        nurse.setMsgStatus("1");
        org.robolectric.android.controller.ActivityController<NewSingleChatActivity> screen = Robolectric.buildActivity(NewSingleChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewSingleChatActivity.class).putExtra("friendInfo", nurse)).setup();
        NewSingleChatActivity chat = screen.get();
        // The screen is taken all the way to destroy before the message arrives.
        screen.pause().stop().destroy();
        // The count is read after destroy, so only a message added by the announcement below could
        // change it.
        int shown = chat.msgItems.size();
        // notifyNewMessage is called statically with an empty message item, the way an incoming
        // message would be announced.
        com.sylevo.cp365.util.VphoneUtil.VICSingleChatManager.notifyNewMessage(new com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem());
        assertEquals(shown, chat.msgItems.size());
    }
}
