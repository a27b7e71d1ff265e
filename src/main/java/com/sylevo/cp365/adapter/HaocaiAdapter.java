/*
 * Lists consumable packages in a RecyclerView, one selectable row each, filled from the list given
 * to setData. Each row's selector image reflects its entry's check flag. Tapping the selector
 * reports the entry through onCheck, then marks only that entry as checked and redraws the list,
 * so at most one entry stays selected. Tapping elsewhere on the row reports the entry through
 * onItemClick without changing the selection.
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
import com.sylevo.cp365.caibodata.ServiceConsumPkgData;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HaocaiAdapter extends RecyclerView.Adapter<HaocaiAdapter.ViewHolder> {
    private List<ServiceConsumPkgData.DataBean> datas = new ArrayList<>();
    private Context context;

    private OnItemClickListener onItemClickListener;

    private String selectNumber;

    public void setSelectNumber(String selectNumber) {
        this.selectNumber = selectNumber;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HaocaiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HaocaiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HaocaiAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.aitem_haocai, parent, false));
    }

    @Override
    public void onBindViewHolder(final HaocaiAdapter.ViewHolder holder, final int position) {
        final ServiceConsumPkgData.DataBean data = datas.get(position);
        holder.nurseHaocaibaoCb.setSelected(data.isCheck());
        // selectNumber is inserted as last set by setSelectNumber, so name "Kit" with "2" reads
        // "Kit×2 (¥…元)", with the sum formatted by StringUtil. An unset value is rendered as
        // "null" by string concatenation.
        holder.nurseHaocaibaoTv.setText(data.getPkgName() + "×" + selectNumber + " (¥" + StringUtil.getKeeTwoDecimalplaces(data.getPkgPriceSum()) + "元" + ")");
        // Both listeners are replaced on every bind, so the captured data and position match the
        // row now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
            }
        });

        holder.nurseHaocaibaoCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCheck runs before the flags change, so the listener still sees the entry's
                // earlier check state.
                if (onItemClickListener != null) {
                    onItemClickListener.onCheck(data);
                }
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setCheck(false);
                }
                datas.get(position).setCheck(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * appear after the next notify.
     */
    public void setData(List<ServiceConsumPkgData.DataBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView nurseHaocaibaoCb;
        TextView nurseHaocaibaoTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ServiceConsumPkgData.DataBean data);

        void onCheck(ServiceConsumPkgData.DataBean data);
    }
}
