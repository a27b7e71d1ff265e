/*
 * Shows a vertical list of listen items for one first-level type. onCreate builds a
 * ListenListModel for the type from the intent, attaches an adapter and asks the model to refresh.
 * On an RS_NOERROR result, the adapter is told its whole data set changed. The adapter keeps the
 * activity and reads listProvider.getItems() on every count and bind, so listProvider must be set
 * before the adapter is attached.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.ListenListModel;

/**
 * 听一听: the listen items of the type in the "key_firsttype" extra as a screen of its own; a
 * tapped item opens the player on the whole list (PlayClickListener).
 */
public class MGListenListActivity extends BaseActivity {

    ListenListModel listProvider;
    RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mglisten_list);
        setTitle("听一听");
        findViewById(R.id.doctordetails_ll).setVisibility(View.GONE);
        String firsttype = getIntent().getStringExtra(MGListenListFragment.KEY_FIRSTTYPE);
        // A missing extra becomes "", so the model is never built with null.
        listProvider = new ListenListModel(firsttype == null ? "" : firsttype);
        rvList = (RecyclerView) findViewById(R.id.list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(new ListenListRecycleViewAdapter(this));
        // Any result other than RS_NOERROR leaves the list showing whatever items the model
        // already had.
        listProvider.refreshData(this, (err, tr) -> {
            if (err == EGetdataResult.RS_NOERROR) {
                rvList.getAdapter().notifyDataSetChanged();
            }
        });
    }

    public static class ListenListRecycleViewAdapter extends RecyclerView.Adapter<ListenItemViewHolder> {

        final MGListenListActivity activity;

        ListenListRecycleViewAdapter(MGListenListActivity activity) {
            this.activity = activity;
        }

        @Override
        public ListenItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ListenItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_listen_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ListenItemViewHolder holder, int position) {
            // Each row gets a PlayClickListener holding this adapter and the row's position. For
            // example, the third row gets position 2.
            holder.setItem(activity.listProvider.getItems().get(position), new PlayClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // The count comes from the same list onBindViewHolder indexes, which keeps positions
            // within range.
            return activity.listProvider.getItems().size();
        }
    }
}
