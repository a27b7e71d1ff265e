/*
 * Shows the new user's coupons from the list the adapter owns, which setData replaces in a single
 * step. One shared status decides whether each row shows its use button. Tapping that button hands
 * the row's coupon to the listener, if one is set.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NewPersonCouponLIstData;

import java.util.ArrayList;
import java.util.List;

/**
 * The new user's coupons: value, name, condition and end; once claimed (status other than 1) each
 * has a "去使用" (use) button reported to the listener.
 */
public class NewPersonCouponAdapter extends RecyclerView.Adapter<NewPersonCouponAdapter.ViewHolder> {

    public interface OnUseClickListener {
        void toUse(NewPersonCouponLIstData.DataBean data);
    }

    private Context mContext;
    /**
     * This is the adapter's own list. setData copies entries into it, so later changes to the
     * caller's list are not seen.
     */
    private List<NewPersonCouponLIstData.DataBean> list = new ArrayList<>();
    private int status;
    private OnUseClickListener onUseClickListener;

    public NewPersonCouponAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the list first, so a null argument leaves it empty. The status applies to all rows
     * until the next call, and notifyDataSetChanged redraws everything.
     */
    public void setData(List<NewPersonCouponLIstData.DataBean> data, int status) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        this.status = status;
        notifyDataSetChanged();
    }

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_person_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The variable is final so the click handler below captures this row's coupon, not
        // whatever the holder shows later.
        final NewPersonCouponLIstData.DataBean data = list.get(position);
        holder.tvPrice.setText("¥" + data.getVOUCHERPRICE());
        holder.tvName.setText(data.getNAME());
        holder.tvLimit.setText(data.getREMARK());
        holder.tvEnd.setText(data.getENDTIME());
        // When status is 1 the use button is hidden. Any other value shows it.
        holder.tvUse.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind because holders are recycled, and a stale
        // listener would report an earlier coupon. A null listener makes the tap do nothing.
        holder.tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUseClickListener != null) {
                    onUseClickListener.toUse(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrice;
        TextView tvName;
        TextView tvLimit;
        TextView tvEnd;
        TextView tvUse;

        ViewHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.new_coupon_price);
            tvName = itemView.findViewById(R.id.new_coupon_name);
            tvLimit = itemView.findViewById(R.id.new_coupon_limit);
            tvEnd = itemView.findViewById(R.id.new_coupon_end);
            tvUse = itemView.findViewById(R.id.new_coupon_use);
        }
    }
}
