/*
 * Shows the home page header entries, each as an icon with a name, from a list of
 * HomePageListData.PageItem passed in by the caller. The list is kept by reference, and
 * getItemCount reads its size on every call. Row taps go to the caller's MyClickListener together
 * with the holder's position. The adapter itself handles no click logic.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

public class HomeHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HomePageListData.PageItem> mList;
    private MyClickListener myClickListener;

    public HomeHeaderViewAdapter(Context context, List<HomePageListData.PageItem> list, MyClickListener myClickListener) {
        this.mContext = context;
        this.mList = list;
        this.myClickListener = myClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_header_view, parent, false);
        // Each holder receives the listener when it is created, so the same listener serves every
        // row.
        return (new HeaderViewViewHolder(view,myClickListener));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeaderViewViewHolder holder1 = (HeaderViewViewHolder) holder;
        // Loads the item's picture through GlideUtil, with home_sevice_icon passed as the fallback
        // drawable.
        GlideUtil.setLocalImageHead(mContext, mList.get(position).getPic(), holder1.iv_home_header_view,
                R.drawable.home_sevice_icon,
                -1);
        holder1.tv_home_header_view.setText(mList.get(position).getName());
        // The bound position is saved as the row's tag. onClick does not read it; it uses
        // getPosition instead.
        holder1.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HeaderViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iv_home_header_view;
        TextView tv_home_header_view;
        private MyClickListener myClickListener;

        public HeaderViewViewHolder(@NonNull View itemView,MyClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.myClickListener = clickListener;
            // The holder itself listens for clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When the listener is null, taps are ignored.
            if(this.myClickListener != null){
                myClickListener.myOnclick(v, getPosition());
            }
        }
    }
}
