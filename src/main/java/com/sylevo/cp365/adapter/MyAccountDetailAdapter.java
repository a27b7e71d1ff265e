/*
 * Binds MyAccountData.ListEntity rows into myaccount_cashinfo_item, showing a signed amount in
 * yuan, the trade type, and the day and time cut from the operate date string. Whether a row shows
 * a year header depends only on its own date and the previous entry's date through yearOf, so rows
 * can be bound in any order. The first row overrides that choice and shows the year image in place
 * of the year text.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyAccountData;

import java.util.ArrayList;

/**
 * Account income and expense list. A year header appears where the year changes from the row
 * before it in the list.
 */
public class MyAccountDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater mInflater;
    Context mContext;
    String year = "year";
    /**
     * Replaced by the list given to the constructor; entries are read by position on every bind,
     * so that list must be non-null.
     */
    ArrayList<MyAccountData.ListEntity> mlist = new ArrayList<>();

    public MyAccountDetailAdapter(Context ctx, ArrayList<MyAccountData.ListEntity> datalist) {
        mlist = datalist;
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myaccount_cashinfo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        MyAccountData.ListEntity data = mlist.get(position);

        //账户收支显示
        if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("1")) {
            // Type "1" is shown as income with "+" in red; any other value, empty or null
            // included, is shown with "-" in light green, so JFNum 20 on a non-"1" row reads
            // "-20元".
            viewHolder.cashinfo_money_tv.setText("+" + data.getJFNum() + "元");
            viewHolder.cashinfo_money_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            viewHolder.cashinfo_money_tv.setText("-" + data.getJFNum() + "元");
            viewHolder.cashinfo_money_tv.setTextColor(mContext.getResources().getColor(R.color.light_green));
        }

        viewHolder.cashinfo_moneyfrom_tv.setText(data.getTrdType()); //交易类型

        String operdate = "";
        String year = "";
        String month = "";
        String hour = "";
        // The date is expected as "yyyy-MM-dd HH:mm...". From it, year is "yyyy", month is "MM-dd"
        // and hour is "HH:mm". A value shorter than 16 characters leaves all three empty.
        if (!TextUtils.isEmpty(data.getOperateDate()) && data.getOperateDate().length() >= 16) {
            operdate = data.getOperateDate();
            year = operdate.substring(0, 4);
            month = operdate.substring(5, 10);
            hour = operdate.substring(11, 16);
        }

        // The year is compared with the row before this position. The first row compares with
        // "year", which differs from any parsed year, so it shows a header.
        String prevYear = position > 0 ? yearOf(mlist.get(position - 1)) : "year";
        // A changed year shows the header layout, its line and its year text and hides the image;
        // an unchanged year hides all four, so a recycled holder drops a header left by another
        // row. A short date parses to "", so a short-date row after a dated row still gets a
        // header, with empty text.
        if (!prevYear.equals(year)) {
            this.year = year;
            viewHolder.time_year_ll.setVisibility(View.VISIBLE);
            viewHolder.time_ll_top_line.setVisibility(View.VISIBLE);
            viewHolder.time_ll_top_year_img.setVisibility(View.GONE);
            viewHolder.time_ll_top_year_tv.setVisibility(View.VISIBLE);
            viewHolder.time_ll_top_year_tv.setText(this.year);
        } else {
            viewHolder.time_year_ll.setVisibility(View.GONE);

            viewHolder.time_ll_top_year_img.setVisibility(View.GONE);
            viewHolder.time_ll_top_line.setVisibility(View.GONE);
            viewHolder.time_ll_top_year_tv.setVisibility(View.GONE);

        }


        // Runs after the comparison so it wins for the first row: the header shows the image
        // instead of the text, and the top line is INVISIBLE rather than GONE, keeping its space.
        if (position == 0) {
            this.year = year;
            viewHolder.time_year_ll.setVisibility(View.VISIBLE);
            viewHolder.time_ll_top_year_tv.setVisibility(View.GONE);
            viewHolder.time_ll_top_line.setVisibility(View.INVISIBLE);
            viewHolder.time_ll_top_year_img.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_time_month.setText(month);

        viewHolder.tv_time_hour.setText(hour);
        // The tag holds the row's entity object, not its position.
        viewHolder.itemView.setTag(mlist.get(position));
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Uses the same length rule and substring as onBindViewHolder, so both sides of the year
     * comparison are cut alike; changing one without the other would show headers where the year
     * has not changed.
     */
    private static String yearOf(MyAccountData.ListEntity data) {
        String date = data.getOperateDate();
        return !TextUtils.isEmpty(date) && date.length() >= 16 ? date.substring(0, 4) : "";
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cashinfo_money_tv)
        TextView cashinfo_money_tv;

        @Bind(R.id.cashinfo_moneytype_tv)
        TextView cashinfo_moneytype_tv;

        @Bind(R.id.cashinfo_moneyyuan_tv)
        TextView cashinfo_moneyyuan_tv;

        @Bind(R.id.cashinfo_moneyfrom_tv)
        TextView cashinfo_moneyfrom_tv;


        @Bind(R.id.time_ll_top_line)
        ImageView time_ll_top_line;

        @Bind(R.id.time_ll_top_year_img)
        ImageView time_ll_top_year_img;

        @Bind(R.id.time_ll_top_year_layout)
        LinearLayout time_year_ll;

        @Bind(R.id.time_ll_top_year_tv)
        TextView time_ll_top_year_tv;


        @Bind(R.id.tv_time_month)
        TextView tv_time_month;

        @Bind(R.id.tv_time_hour)
        TextView tv_time_hour;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
