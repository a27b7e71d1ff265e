/*
 * Shows a list of MyLoveInfoData records as rows, one per record. Each row shows the handle type,
 * the earned and exchanged amounts, and operationTime split into a date part and a clock part. The
 * constructor stores the caller's list, onCreateViewHolder inflates my_love_listitem, and
 * onBindViewHolder copies each record's fields into the TextViews bound in MyViewHolder.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyLoveInfoData;

import java.util.ArrayList;

public class MyLoveInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String year = "year";
    public LayoutInflater mInflater;
    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so later
     * changes to that list reach the screen only once the adapter is notified.
     */
    ArrayList<MyLoveInfoData> mlist = new ArrayList<MyLoveInfoData>();

    public MyLoveInfoAdapter(Context context, ArrayList<MyLoveInfoData> list) {
        this.mlist = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, not with mInflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_love_listitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewholder = (MyViewHolder) holder;
        MyLoveInfoData listdata = mlist.get(position);
        myViewholder.love_type.setText(listdata.handletype);
        myViewholder.getlove_num.setText(listdata.getlovenum);
        myViewholder.exchagelove_num.setText(listdata.exchangelovenum);
        // These locals shadow the year field and start empty, so a missing or short operationTime
        // leaves both time views blank.
        String year = "";
        String time = "";
        // The year part is characters 0–9 and the time part is characters 11–15, with character 10
        // skipped as the separator. The value must be at least 16 characters long.
        if (!TextUtils.isEmpty(listdata.operationTime) && listdata.operationTime.length() >= 16) {
            year = listdata.operationTime.substring(0, 10);
            time = listdata.operationTime.substring(11, 16);
        }
        // Both views are set on every bind, even to empty strings, so a recycled row never keeps
        // the previous record's time.
        myViewholder.time_hour.setText(time);
        myViewholder.time_year.setText(year);
    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * The holder is static, so it holds no reference to the adapter. ButterKnife fills its fields
     * in the constructor, before any bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.love_type)
        TextView love_type;
        @Bind(R.id.getlove_num)
        TextView getlove_num;
        @Bind(R.id.time_year)
        TextView time_year;
        @Bind(R.id.time_hour)
        TextView time_hour;
        @Bind(R.id.exchagelove_num)
        TextView exchagelove_num;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
