/*
 * Binds community orders to rows that show the product name, a status word derived from
 * ORDERSTATUS and PAYSTATUS, the buyer, the fee and the creation date. setData swaps in the
 * caller's list and redraws everything. A tap on a row goes to OnItemClickListener.onItemClick and
 * a tap on its chat view goes to onChatClick; both are ignored while no listener is set.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CommunityOrderListData;

import java.util.ArrayList;
import java.util.List;

public class CommunityOrderListAdapter extends RecyclerView.Adapter<CommunityOrderListAdapter.ViewHolder> {


    private Context context;
    private List<CommunityOrderListData.DataBean> orders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommunityOrderListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final CommunityOrderListData.DataBean order = orders.get(position);

        holder.tvName.setText(order.getPRODUCT_NAME());
        // Status words: 7 with PAYSTATUS 2 is refunded, 0 with PAYSTATUS 0 awaits payment, 0 with
        // PAYSTATUS 1 is completed, 3 is refunding, and 2 and -1 are cancelled. Any other
        // combination, such as 7 with PAYSTATUS 1, sets no text here.
        switch (order.getORDERSTATUS()) {
            case 7:
                if(2 == order.getPAYSTATUS()){
                    holder.tvOrderStatus.setText("已退款");
                }
                break;
            case 0:
                if(0==order.getPAYSTATUS()){
                    holder.tvOrderStatus.setText("待付款");
                }

                if(1==order.getPAYSTATUS()){
                    holder.tvOrderStatus.setText("已完成");
                }
                break;
            case 3:
                holder.tvOrderStatus.setText("退款中");
                break;
            case 2:
                holder.tvOrderStatus.setText("已取消");
                break;
            case -1:
                holder.tvOrderStatus.setText("已取消");
                break;
        }
        // The chat entry appears only for orders whose TYPE is "3".
        if(TextUtils.equals("3",order.getTYPE())){
            holder.tvChat.setVisibility(View.VISIBLE);
        }else{
            holder.tvChat.setVisibility(View.GONE);
        }
        // Grey marks the refunded, refunding and cancelled codes; every other status, including 0,
        // is shown in #FCB224.
        if (-1 == order.getORDERSTATUS() ||
                2 == order.getORDERSTATUS() ||
                3 == order.getORDERSTATUS() ||
                7 == order.getORDERSTATUS()) {
            holder.tvOrderStatus.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.tvOrderStatus.setTextColor(Color.parseColor("#FCB224"));
        }

        // The user name wins over the mobile number, so an empty name with a mobile set shows the
        // mobile; with both empty the whole user line is hidden.
        if (!TextUtils.isEmpty(order.getUSER_NAME()) || !TextUtils.isEmpty(order.getUSER_MOBILE())) {
            holder.tvUserName.setText(TextUtils.isEmpty(order.getUSER_NAME()) ? order.getUSER_MOBILE() : order.getUSER_NAME());
            holder.orderlistHospitalLl.setVisibility(View.VISIBLE);
        } else {
            holder.orderlistHospitalLl.setVisibility(View.GONE);
        }

        // The fee reads as 服务费, then the PRICE value as String.valueOf prints it, then 元.
        holder.tvMoney.setText("服务费" + String.valueOf(order.getPRICE()) + "元");

        holder.tvOrderTime.setText(order.getCREATE_DATE());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(order);
                }
            }
        });
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onChatClick(order);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setData(List<CommunityOrderListData.DataBean> orders) {
        // Keeps the passed list itself rather than a copy, so later changes to that list show up
        // on the next refresh.
        this.orders = orders;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout orderlistHospitalLl;
        TextView tvName;
        TextView tvOrderStatus;
        TextView tvUserName;
        TextView tvMoney;
        TextView tvOrderTime;
        TextView tvChat;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the row itself and for its chat view; both receive the order bound to that
     * row.
     */
    public interface OnItemClickListener{
        public void onItemClick(CommunityOrderListData.DataBean dataBean);
        public void onChatClick(CommunityOrderListData.DataBean dataBean);
    }
}
