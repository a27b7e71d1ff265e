/*
 * Lists payment channels in a RecyclerView under a line showing the available balance, and reports
 * the user's choice through IRespCallBack. Tapping a channel row sends code 0 with that channel's
 * id as a string. Tapping the balance row sends code 1. The adapter reads the dialog's DataList
 * and mContext directly, so both must be set before the list is shown. Touching outside closes the
 * dialog.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RechargeChannelData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPayMethodDialog extends BaseDialog {

    RecyclerView mRecyclerView;
    TextView tv_can_use_money;
    MyChargeAdapter mAdapter;
    private Context mContext;
    private String canUseMoney = "";
    /**
     * Replaced by the caller's list in the main constructor, which keeps it by reference without
     * copying.
     */
    private List<RechargeChannelData.DataEntity> DataList = new ArrayList<>();
    private IRespCallBack mCallBack;

    /**
     * Only forwards to the base constructor; no layout, binding or data setup happens, so the view
     * fields stay null.
     */
    public SelectPayMethodDialog(Context context, int flags) {
        super(context, flags);
    }

    public SelectPayMethodDialog(Context context, String canUseMoney, List<RechargeChannelData.DataEntity> dataList, IRespCallBack callBack) {

        super(context);
        setCanceledOnTouchOutside(true);
        setRootView(R.layout.dialog_select_pay_method);
        setContentView(getRootView());
        ButterKnife.bind(this);

        this.mContext = context;
        this.canUseMoney = canUseMoney;
        // A null dataList would make getItemCount throw when the RecyclerView lays out.
        DataList = dataList;
        this.mCallBack = callBack;

        tv_can_use_money.setText("可用余额  " + canUseMoney);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mAdapter = new MyChargeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Called right after setAdapter, so all of DataList is bound the first time the list is
        // laid out.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Reports code 1 with no id; the dialog stays open until the callback closes it.
     */
    public void selectCanUseMoney() {
        mCallBack.callback(1);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    class MyChargeViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_charge;
        TextView tv_charge;

        public MyChargeViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills iv_charge and tv_charge from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    class MyChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public OnRecyclerViewItemClickListener mOnRecyclerViewListener = null;

        public MyChargeAdapter() {
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewListener) {
            mOnRecyclerViewListener = onRecyclerViewListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(
                    mContext).inflate(R.layout.item_dialog_charge, parent, false);
            return new MyChargeViewHolder(view);
        }

        /**
         * The holder is cast to MyChargeViewHolder, which is always what onCreateViewHolder
         * returns.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ImageView iv_charge = ((MyChargeViewHolder) holder).iv_charge;
            GlideUtil.setNormalImage(mContext, DataList.get(position).getPic(), iv_charge, -1, -1);
            TextView tv_charge = ((MyChargeViewHolder) holder).tv_charge;
            tv_charge.setText(DataList.get(position).getName());
            // Stores the channel id as an Integer tag on the name view.
            tv_charge.setTag(Integer.valueOf(DataList.get(position).getId()));
            // position is captured at bind time, so a click reports the id of the row as it was
            // last bound. The dialog is not dismissed here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBack.callback(0, DataList.get(position).getId() + "");

                }
            });
        }

        /**
         * The row count follows DataList's current size, so replacing or changing it takes effect
         * after the adapter is notified.
         */
        @Override
        public int getItemCount() {
            return DataList.size();
        }
    }

}
