/*
 * Shows two lists in one RecyclerView: the service rows come first, then the nurse rows, each as a
 * single line of text. The adapter keeps the lists it was handed rather than copies, so callers
 * change those lists and then notify.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;

import java.util.List;

/**
 * Discovery list: the services first, then the nurses, one name per row. It shows the lists it
 * was given as they change.
 */
public class NewDiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HomePageListData.PageItem> services;
    private List<SearchMatchDoctorData.RetListEntity> nurses;

    public NewDiscoveryAdapter(Context context, List<HomePageListData.PageItem> services, List<SearchMatchDoctorData.RetListEntity> nurses) {
        this.mContext = context;
        this.services = services;
        this.nurses = nurses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The built-in simple_list_item_1 layout has a TextView as its root, which
        // onBindViewHolder casts to directly.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // Positions below the service count are services, and the rest are offset into nurses.
        // Example: with 2 services and 3 nurses, position 3 shows nurse 3 - 2 = 1.
        if (position < services.size()) {
            textView.setText(services.get(position).getName());
        } else {
            textView.setText(nurses.get(position - services.size()).getNurserName());
        }
    }

    @Override
    public int getItemCount() {
        // The total is both sizes added together, and this must agree with the split in
        // onBindViewHolder.
        return services.size() + nurses.size();
    }
}
