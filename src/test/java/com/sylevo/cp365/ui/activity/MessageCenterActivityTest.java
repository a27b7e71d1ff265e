/*
 * Checks the message centre against BackendStandIn. With the sample data, the list holds two
 * messages and a row bound by hand shows the first message's text. With a one-message file whose
 * entry has a jump id but no further data, a tap on the row must open the message detail screen.
 */
package com.sylevo.cp365.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** J12: the message centre lists the user's messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void listShowsTheMessages() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        LoggedIn.settle(1500);
        RecyclerView list = (RecyclerView) center.findViewById(R.id.messagecenter_list_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // The holder is created and bound directly through the adapter, so no layout pass is
        // needed to read the row's text.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("您的订单已完成服务", ((TextView) row.itemView.findViewById(R.id.message_item_type)).getText().toString());
        backend.stop();
    }

    /** A message that carries no extra data opens what its jump id names. */
    @Test
    public void messageWithoutExtraDataOpens() throws Exception {
        Path data = Files.createTempDirectory("messages");
        // The single message has msg_id "m1" and jumpId "3" but no extra data field.
        Files.write(data.resolve("getMessageNoticeList.json"), ("{\"code\":\"0000\",\"message\":\"success\",\"data\":[{\"CREATE_DATE_STR\":\"2026-12-01 09:30\","
                + "\"ORDERBY\":\"1\",\"CONTENT\":\"您的订单已完成服务\",\"STATUS\":\"0\",\"msg_id\":\"m1\",\"jumpId\":\"3\",\"MSG_TYPE\":\"1\"}]}").getBytes(UTF_8));
        // The temp directory is listed ahead of BackendStandIn.SAMPLE_DATA, joined by the platform
        // path separator. The property is set before the backend starts.
        System.setProperty("cp365.backend.data", data + File.pathSeparator + BackendStandIn.SAMPLE_DATA);
        try {
            BackendStandIn.start();
            LoggedIn.as(CaiboApp.getInstance());
            MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
            RecyclerView list = (RecyclerView) center.findViewById(R.id.messagecenter_list_recyclerview);
            // Waits for exactly the one message from the written file.
            BookTestSupport.await(() -> list.getAdapter().getItemCount() == 1);
            // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
            // so the list is first laid out in a 1080 by 1920 box.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            BookTestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content));
            assertEquals(MessageDetailActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Placed in finally so it runs whether or not the steps above throw.
            BookTestSupport.unpaid();
        }
    }
}
