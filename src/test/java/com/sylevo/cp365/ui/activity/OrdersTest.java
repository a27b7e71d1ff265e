package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.service.MusicNewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J39: the personal centre's "more orders" opens the list; a tapped order, or an order notification, opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Before
    public void logIn() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listShowsOrdersAndOpensTheDetail() throws Exception {
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class,
                MyOrderListActivity.getOrderListIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        BookTestSupport.await(() -> ((ViewPager) list.findViewById(R.id.my_order_viewpager)).getAdapter() != null);
        RecyclerView rv = list.findViewById(R.id.include_recyclerview);
        BookTestSupport.await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(3, rv.getAdapter().getItemCount());

        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        BookTestSupport.await(() -> detail.data != null);
        assertEquals("O1001", ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString());

        // A nurse order under way opens its progress.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        NurseServiceScheduleActivity progress = Robolectric.buildActivity(NurseServiceScheduleActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = progress.findViewById(R.id.tv_order_state);
        BookTestSupport.await(() -> state.getText().length() > 0);
        assertEquals("待服务", state.getText().toString());
        assertEquals("居家护理", ((TextView) progress.findViewById(R.id.tn_service_name)).getText().toString());
    }

    @Test
    public void orderNotificationOpensTheOrderByItsRole() throws Exception {
        Intent pushed = new Intent().putExtra("message", "订单已接单").putExtra("title", "订单消息").putExtra("uri", "")
                .putExtra("formNotification", true).putExtra("orderId", "O1001").putExtra("orderType", "1");
        Intent music = new Intent(RuntimeEnvironment.getApplication(), MusicNewService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(music, music.getComponent(),
                Robolectric.setupService(MusicNewService.class).onBind(music));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, pushed).setup().get();
        BookTestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null
                && OrderDetailActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
