/*
 * Binds cash records into timeline rows that show the amount, source, handling type, month-day and
 * hour. onBindViewHolder decides each row's header by comparing its year with the preceding
 * record's year, taken by the same rule as yearOf. The first row then gets an icon header in place
 * of the year text, and all rows share one layout and holder type.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CashInfoData;

import java.util.ArrayList;

/**
 * Cash record list. A year header is shown on a row when its year differs from the row just
 * before it in the list.
 */
public class CashInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater mInflater;
        Context mContext;
        ArrayList<CashInfoData> mlist=new ArrayList<CashInfoData>();
        public CashInfoAdapter(Context context, ArrayList<CashInfoData> list){
            // The given list is kept as is, so it must be non-null, and changes to it show only
            // after a notify call.
            this.mlist=list;
            this.mContext=context;
            mInflater = LayoutInflater.from(mContext);
        }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so its layout params come from
        // the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myaccount_cashinfo_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    /**
     * Holds the year of the most recently shown header. Whether a row shows the header depends
     * on the year of the preceding row in the list.
     */
    String year="year";
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder)holder;
        CashInfoData cashinfodata=mlist.get(position);
        myHolder.cashinfo_money_tv.setText(cashinfodata.money);
        myHolder.cashinfo_moneyfrom_tv.setText( cashinfodata.moneyfrom);
        myHolder.cashinfo_moneytype_tv.setText(cashinfodata.handletype);
        String timeyear = "", timemoth = "", timehour = "";
        // Expects at least 16 characters in the form "yyyy-MM-dd HH:mm…". Indices 0–4 give the
        // year, 5–10 give "MM-dd", and 11–16 give "HH:mm". Empty or shorter values leave all three
        // parts blank.
        if (!TextUtils.isEmpty(cashinfodata.operationTime) && cashinfodata.operationTime.length() >= 16) {
            timeyear = cashinfodata.operationTime.substring(0, 4);
            timemoth = cashinfodata.operationTime.substring(5, 10);
            timehour = cashinfodata.operationTime.substring(11, 16);

        }
        // Comparing with the preceding record gives the same result in whatever order rows are
        // bound while scrolling. Example: records with years A, A, B show headers on rows 0 and 2
        // only. At position 0 the sentinel "year" is used, and the block below overrides the
        // result anyway.
        String prevYear = position > 0 ? yearOf(mlist.get(position - 1)) : "year";
        if (!prevYear.equals(timeyear)) {
            year = timeyear;
            myHolder.time_year_ll.setVisibility(View.VISIBLE);
            myHolder.time_ll_top_line.setVisibility(View.VISIBLE);
            myHolder.time_ll_top_year_img.setVisibility(View.GONE);
            myHolder.time_ll_top_year_tv.setVisibility(View.VISIBLE);
            myHolder.time_ll_top_year_tv.setText(year);
        } else {
            // All four header views are hidden again because a recycled holder may still carry a
            // visible header from another row.
            myHolder.time_year_ll.setVisibility(View.GONE);
            myHolder.time_ll_top_year_img.setVisibility(View.GONE);
            myHolder.time_ll_top_line.setVisibility(View.GONE);
            myHolder.time_ll_top_year_tv.setVisibility(View.GONE);

        }


        // This runs after the comparison so it overrides it: the first row shows its header
        // container with the icon instead of the year text, and the top line stays INVISIBLE,
        // keeping its space without being drawn.
        if (position==0){
            year=timeyear;
            myHolder.time_year_ll.setVisibility(View.VISIBLE);
            myHolder.time_ll_top_year_tv.setVisibility(View.GONE);
            myHolder.time_ll_top_line.setVisibility(View.INVISIBLE);
            myHolder.time_ll_top_year_img.setVisibility(View.VISIBLE);
        }
        myHolder.tv_time_month.setText(timemoth);
        myHolder.tv_time_hour.setText(timehour);
        myHolder.itemView.setTag(mlist.get(position));
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Uses the same non-empty, at-least-16-characters test as onBindViewHolder, so the two
     * compared years are extracted alike; otherwise it returns an empty string.
     */
    private static String yearOf(CashInfoData data) {
        if (!TextUtils.isEmpty(data.operationTime) && data.operationTime.length() >= 16) {
            return data.operationTime.substring(0, 4);
        }
        return "";
    }
    /**
     * ButterKnife.bind in the constructor fills these fields, so they must stay non-private.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cashinfo_money_tv;
        TextView cashinfo_moneyfrom_tv;
        TextView cashinfo_moneytype_tv;
        TextView cashinfo_moneyyuan_tv;
        TextView tv_time_month;
        TextView tv_time_hour;
        LinearLayout time_year_ll;
        TextView time_ll_top_year_tv;
        ImageView time_ll_top_line;
        ImageView time_ll_top_year_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    }
