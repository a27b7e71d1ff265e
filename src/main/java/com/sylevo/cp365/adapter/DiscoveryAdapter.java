/*
 * Shows discovery rows in a RecyclerView, inflating each row, binding its views through the
 * holder, and passing taps to a shared MyClickListener. The adapter keeps the context, a doctor
 * list and the listener given to its constructor, and each new holder gets that same listener.
 * Binding only sets visibility: the distance text is hidden on every row, and the divider is shown
 * on every row except the first.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyDoctorListData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.CircleImageView;

import java.util.ArrayList;

public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<MyDoctorListData.ListEntity> dataList;
    private MyClickListener myClickListener;

    public DiscoveryAdapter(Context mContext, ArrayList<MyDoctorListData.ListEntity> dataList, MyClickListener myClickListener) {
        this.mContext = mContext;
        this.myClickListener = myClickListener;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.item_discovery_list, viewGroup, false);
        // The holder binds its fields and registers itself as the row's click handler, so taps
        // need no wiring in onBindViewHolder.
        DiscoveryViewHolder holder = new DiscoveryViewHolder(view, myClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final DiscoveryViewHolder holder = (DiscoveryViewHolder) viewHolder;
        // Visibility is set on every bind because holders are recycled and would otherwise keep
        // the state of an earlier row.
        holder.tv_item_distance.setVisibility(View.GONE);
        // The top row has no divider above it, so position 0 hides the line and positions 1 to 4
        // show it.
        if (position == 0) {
            holder.view_item_line.setVisibility(View.GONE);
        } else {
            holder.view_item_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at five, independent of dataList.
        return 5;
    }

    class DiscoveryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView img_item_head;
        TextView tv_item_love;
        TextView tv_item_name;
        TextView tv_item_type;
        TextView tv_item_distance;
        TextView tv_item_greed;
        TextView tv_item_desc;
        View view_item_line;
        ImageView appointImg;

        private MyClickListener myClickListener;

        public DiscoveryViewHolder(View view, MyClickListener myClickListener) {
            super(view);
            this.myClickListener = myClickListener;
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener is allowed, and taps are then ignored. getPosition supplies the
            // holder's row index to myOnclick.
            if (myClickListener != null) {
                myClickListener.myOnclick(v, getPosition());
            }
        }
    }
}
