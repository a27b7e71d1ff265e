package com.sylevo.cp365.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** List paging: reaching the end asks for one page at a time, and a short page ends paging. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecyclerViewUtilTest {
    private int loads;

    private void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    @Test
    public void loadsNextPageAtTheEndUntilAShortPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        };
        RecyclerViewUtil util = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {
            }

            @Override
            public void doLoadMore() {
                loads++;
            }
        }, list, adapter, true);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 500);

        scrollToEnd(list);
        assertEquals(1, loads);
        scrollToEnd(list); // still waiting for that page
        assertEquals(1, loads);

        util.onLoadMoreFailed();
        scrollToEnd(list);
        assertEquals(2, loads);

        util.onLoadComplete(true); // a short page: no more pages
        scrollToEnd(list);
        assertEquals(2, loads);
    }
}
